/*
 * Confirmation screen that toggles the system font scale between 1.0 and 1.3 through the
 * persistent configuration. One Configuration object is refreshed by each isLargeTextOn call, and
 * onConfirm edits and writes that same object back, so its other fields keep their current values.
 */
package com.google.android.clockwork.settings;

import android.app.ActivityManagerNative;
import android.content.res.Configuration;
import android.os.RemoteException;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

/**
 * Prompts the user to enable large font reading.
 */
public class LargeTextDialog extends ConfirmationActivity {
    private final Configuration mCurConfig = new Configuration();

    private boolean isLargeTextOn() {
        try {
            mCurConfig.updateFrom(ActivityManagerNative.getDefault().getConfiguration());
        } catch (RemoteException re) {
            // ignore
        }
        // Large text counts as on only when the scale is exactly 1.3; any other scale, such as
        // 1.15, reads as off, so confirming then sets 1.3.
        return mCurConfig.fontScale == 1.3F;
    }

    @Override
    public String getConfirmationTitle() {
        return getString(isLargeTextOn() ? R.string.disable_large_text : R.string.enable_large_text);
    }

    @Override
    protected String getConfirmationSubtitle() {
        return null;
    }

    @Override
    public void onConfirm(View v) {
        mCurConfig.fontScale = isLargeTextOn() ? 1.0F
                : 1.3F;

        try {
            ActivityManagerNative.getDefault().updatePersistentConfiguration(mCurConfig);
        } catch (RemoteException re) {
            // ignore
        }
        finish();
    }
}
