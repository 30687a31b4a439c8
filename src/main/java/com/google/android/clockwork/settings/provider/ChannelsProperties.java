/*
 * Serves notification channel settings. Reads take a query Bundle and are answered by
 * ChannelCursorQueryUtil; writes either block or unblock a package's notifications or change one
 * of its channels through ChannelsProxyBackend. The context supplier and backend fields are
 * assigned after construction and must be set before query(Bundle) or update() runs. Reads require
 * the read settings permission, and both reads and writes do their work under the provider's own
 * identity and restore the caller's afterwards.
 */
package com.google.android.clockwork.settings.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.PermissionChecker;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.clockwork.settings.ChannelsConfig;
import com.google.android.clockwork.settings.notification.ChannelsProxyBackend;
import com.google.android.clockwork.settings.utils.ChannelCursorQueryUtil;
import com.google.android.clockwork.settings.utils.SettingsCursor;

import java.util.function.Supplier;

/** Class for reading and updating the local notification channel properties. */
public class ChannelsProperties extends SettingProperties implements ChannelsConfig {
    static final String READ_SETTINGS_PERMISSION = "com.google.android.wearable.READ_SETTINGS";
    public Supplier<Context> mContextSupplier;
    public Supplier<String> mCallingPackageSupplier;
    public ChannelsProxyBackend mChannelsProxyBackend;

    public ChannelsProperties(String path) {
        super(path);
    }

    @NonNull
    @Override
    public final SettingsCursor query() {
        // Without query arguments there is nothing to select, so the plain query always yields an
        // empty cursor.
        return new SettingsCursor();
    }

    @NonNull
    @Override
    public final SettingsCursor query(@NonNull Bundle queryArgs) {
        Context context = mContextSupplier.get();

        // A null package supplier is tolerated and passes a null package to the check.
        int permissionCheck =
                PermissionChecker.checkPermissionForDataDelivery(
                        context,
                        READ_SETTINGS_PERMISSION,
                        Binder.getCallingPid(),
                        Binder.getCallingUid(),
                        mCallingPackageSupplier != null ? mCallingPackageSupplier.get() : null,
                        null,
                        null);
        // Denial returns an empty cursor instead of throwing, so callers cannot tell it from an
        // empty result.
        if (permissionCheck != PermissionChecker.PERMISSION_GRANTED) {
            return new SettingsCursor();
        }

        final long token = Binder.clearCallingIdentity();
        SettingsCursor result = null;
        try {
            result = ChannelCursorQueryUtil.parseQueryAndGetResponse(context, queryArgs, this);
        } finally {
            Binder.restoreCallingIdentity(token);
        }


        // Keeps the @NonNull contract when the helper produces no response.
        if (result == null) {
            result = new SettingsCursor();
        }

        return result;
    }

    @Override
    public final int update(@NonNull final ContentValues values) {
        ChannelsProxyBackend channelsProxyBackend = mChannelsProxyBackend;
        int updatedCount = 0;
        String packageName;
        final long token = Binder.clearCallingIdentity();
        try {
            packageName = ChannelCursorQueryUtil.getPackageFromValues(values);
            // Without a package in the values nothing is changed and 0 is returned.
            if (packageName != null) {
                // A block flag takes precedence over a channel when both are present; e.g.
                // channel_u_block = true gives enabled = false, and success counts as one update.
                if (values.containsKey("channel_u_block")) {
                    boolean enabled = !ChannelCursorQueryUtil.getBlockFromValues(values);
                    if (channelsProxyBackend.setNotificationsEnabledForPackage(packageName, enabled)) {
                        updatedCount += 1;
                    }
                } else if (values.containsKey("channel_u_channel")) {
                    // Adds however many changes the backend reports for this channel.
                    updatedCount += channelsProxyBackend.setChannel(
                            ChannelCursorQueryUtil.getChannelFromValues(values), packageName);
                }
            }
            if (updatedCount > 0) {
                mContextSupplier.get().getContentResolver().notifyChange(
                        new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_CONTENT)
                                .authority("com.google.android.wearable.settings")
                                .path(mPath)
                                .build(),
                        null);
            }
        } finally {
            Binder.restoreCallingIdentity(token);
        }
        return updatedCount;
    }
}
