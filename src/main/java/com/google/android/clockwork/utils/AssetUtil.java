/*
 * Converts between Android images and Wearable Data API assets. Resource loading resolves a
 * package name to that package's context, decodes the drawable with the given BitmapFactory
 * options and hands the bitmap to createAssetFromBitmap, which PNG-encodes it into the asset's
 * bytes. Drawables that are not BitmapDrawables are first rasterized by ImageUtils.
 * loadBitmapFromAsset goes the other way, opening the asset's stream through the Data API and
 * decoding it. Load failures return null, and on the resource path they are also logged.
 */
package com.google.android.clockwork.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.clockwork.host.WearableHost;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.Wearable;
import com.google.common.io.Closeables;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Common utilities for creating and using assets.
 */
public class AssetUtil {

    private static final String TAG = "AssetUtil";

    /**
     * Loads a drawable from resources and creates an asset from the it.
     *
     * @see #loadBitmapAssetFromResources(Context, int, BitmapFactory.Options)
     */
    public static Asset loadBitmapAssetFromResourcesForWearable(
            Context context, String packageName, int drawableId) {
        // Decodes with getBitmapOptionsForWearable, so the bitmap is scaled to high density.
        return loadBitmapAssetFromResources(
                context, packageName, drawableId, getBitmapOptionsForWearable());
    }

    /**
     * Loads a drawable from resources and creates an asset from it.
     *
     * @param targetContext The context for loading resources.
     * @param drawableId The drawable.
     * @param bitmapOptions The bitmap options to set when decoding.
     * @return The asset or null if it could not be loaded.
     */
    public static Asset loadBitmapAssetFromResources(
            Context targetContext, int drawableId, BitmapFactory.Options bitmapOptions) {
        // The package name is read only for the warning below.
        String packageName  = targetContext.getApplicationInfo().packageName;
        // decodeResource returns null when the resource cannot be decoded, which leads to the
        // warning branch.
        Bitmap bitmap = BitmapFactory.decodeResource(
                targetContext.getResources(), drawableId, bitmapOptions);
        Asset asset;
        if (bitmap != null) {
            asset = createAssetFromBitmap(bitmap);
        } else {
            Log.w(TAG, "loadBitmapAssetFromResources: "
                    + "failed to decode bitmap resource for package " + packageName);
            asset = null;
        }
        return asset;
    }

    /**
     * Loads a drawable from resources in another package and creates an asset from it.
     *
     * @param baseContext The base context.
     * @param packageName The package name for loading resources.
     * @param drawableId The drawable.
     * @param bitmapOptions The bitmap options to set when decoding.
     * @return The asset or null if it could not be loaded.
     */
    public static Asset loadBitmapAssetFromResources(
            Context baseContext,
            String packageName,
            int drawableId,
            BitmapFactory.Options bitmapOptions) {
        Context targetContext;
        try {
            // Flags 0 give a plain context for the other package, enough to read its resources; an
            // unknown package is logged and yields null.
            targetContext = baseContext.createPackageContext(packageName, 0 /* flags */);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "loadBitmapAssetFromResources: "
                    + "failed to create package context for " + packageName, e);
            return null;
        }
        return loadBitmapAssetFromResources(targetContext, drawableId, bitmapOptions);
    }

    public static BitmapFactory.Options getBitmapOptionsForWearable() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory scales a decoded resource from its density bucket to this target. For
        // example, a 48 px image from an mdpi (160 dpi) folder comes out at 72 px at hdpi (240
        // dpi).
        options.inTargetDensity = DisplayMetrics.DENSITY_HIGH;
        return options;
    }

    /**
     * Creates a PNG asset from a bitmap.
     *
     * @param bitmap The bitmap.
     * @return The asset.
     */
    public static Asset createAssetFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100 /* quality */, outputStream);
        // The whole PNG is held in memory, and its byte array becomes the asset's data.
        return Asset.createFromBytes(outputStream.toByteArray());
    }

    /**
     * Creates a PNG asset from a drawable.
     *
     * @param drawable The drawable.
     * @return The asset.
     */
    public static Asset createAssetFromDrawable(Drawable drawable) {
        // A BitmapDrawable already has a bitmap to encode; anything else is drawn into a new
        // bitmap at its intrinsic size first.
        if (drawable instanceof BitmapDrawable) {
            return createAssetFromBitmap(((BitmapDrawable) drawable).getBitmap());
        } else {
            return createAssetFromBitmap(ImageUtils.createBitmapFromDrawable(drawable));
        }
    }

    /**
     * Creates a bitmap from an asset.
     *
     * @param googleApiClient A connected client.
     * @param asset An asset.
     * @return The bitmap or null if not found.
     */
    public static Bitmap loadBitmapFromAsset(GoogleApiClient googleApiClient, Asset asset) {
        // A null asset is rejected before any Data API call is made.
        if (asset == null) {
            throw new IllegalArgumentException("asset must be non-null");
        }
        Bitmap bitmap = null;
        // Waits for the pending getFdForAsset result through WearableHost.await before reading its
        // status.
        DataApi.GetFdForAssetResult getFdResult =
                WearableHost.await(Wearable.DataApi.getFdForAsset(googleApiClient, asset));
        // On a failed status nothing is decoded, and null is returned.
        if (getFdResult.getStatus().isSuccess()) {
            InputStream inputStream = getFdResult.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                // The stream is closed even when decoding throws, and any error from closing is
                // swallowed.
                Closeables.closeQuietly(inputStream);
            }
        }
        return bitmap;
    }
}
