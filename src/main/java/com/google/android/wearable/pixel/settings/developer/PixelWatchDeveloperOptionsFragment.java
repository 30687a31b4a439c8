/*
 * Adds a Pixel Watch diagnostics entry to the standard developer options screen. After the base
 * class builds its preferences, onCreatePreferences checks the package manager for a device
 * feature, resolves an activity for the diagnostics tool's end-user-mode action, and only when one
 * exists inflates an extra preference resource and points its preference at that explicit intent.
 * Constructor arguments go to the base class unchanged.
 */
package com.google.android.wearable.pixel.settings.developer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.developer.DeveloperOptionsFragment;
import com.google.android.clockwork.settings.developer.IDeveloperOptionsFragmentAdapter;

import java.util.List;
import java.util.function.Supplier;

import kotlin.collections.CollectionsKt;

/**
 * Pixel Watch specific developer settings.
 */
public final class PixelWatchDeveloperOptionsFragment extends DeveloperOptionsFragment {

    public PixelWatchDeveloperOptionsFragment(IDeveloperOptionsFragmentAdapter fragmentAdapter, Supplier isSimulatedUserMode, Supplier isSimulateSwipeEnabled, Supplier allowLargeOEMDataUpload, Runnable startAutoUpdate, Supplier automaticJankDetection, Supplier simulatedDeviceLowRamEnabled) {
        super(fragmentAdapter, isSimulatedUserMode, isSimulateSwipeEnabled, allowLargeOEMDataUpload, startAutoUpdate, automaticJankDetection, simulatedDeviceLowRamEnabled);
        // Each argument is checked after the base constructor has already received it; a null one
        // throws NullPointerException here.
        fragmentAdapter.getClass();
        isSimulatedUserMode.getClass();
        isSimulateSwipeEnabled.getClass();
        allowLargeOEMDataUpload.getClass();
        startAutoUpdate.getClass();
        automaticJankDetection.getClass();
        simulatedDeviceLowRamEnabled.getClass();
    }

    /**
     * Public no-argument constructor, which the framework needs when it recreates a fragment.
     */
    public PixelWatchDeveloperOptionsFragment() {
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        PackageManager pm = this.mPackageManager;
        // Without a package manager the extra preference is skipped entirely.
        if (pm != null) {
            this.requireContext();
            if (pm.hasSystemFeature("com.google.android.feature.PIXEL_WATCH_2025_EXPERIENCE")) {
                Intent intent = new Intent("com.google.android.wearable.diagnosticstool.ACTION_LAUNCH_END_USER_MODE");
                intent.setPackage("com.google.android.wearable.diagnosticstool");
                // The tool starts in a fresh task, clearing any task it already had.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
                matches.getClass();
                // Only the first resolved activity is used; an empty result list leaves the intent
                // null, so the preference is never added.
                ResolveInfo resolveInfo = (ResolveInfo) CollectionsKt.firstOrNull(matches);
                if (resolveInfo == null) {
                    intent = null;
                } else {
                    // Setting the component makes the intent explicit, so it launches exactly the
                    // resolved activity.
                    intent.setComponent(resolveInfo.activityInfo.getComponentName());
                }
                if (intent != null) {
                    this.addPreferencesFromResource(R.xml.prefs_pixel_watch_developer_options);
                    // The key must exist in the resource inflated just above, since
                    // requirePreference is used to look it up.
                    this.requirePreference("pref_pixelwatch_diagnostics_tool").setIntent(intent);
                }
            }
        }
    }
}
