/*
 * Confirmation screen that flips the display-magnification secure setting between 1 and 0, with an
 * enable or disable title and an explanatory subtitle shown only when enabling.
 */
package com.google.android.clockwork.settings;

import android.provider.Settings;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

public class MagnificationDialog extends ConfirmationActivity {
    private boolean isMagnificationOn() {
        // A missing setting defaults to 0, and any value other than 1 counts as off, so confirming
        // then writes 1.
        return Settings.Secure
                .getInt(getContentResolver(), Settings.Secure.ACCESSIBILITY_DISPLAY_MAGNIFICATION_ENABLED, 0) == 1;
    }

    @Override
    public String getConfirmationTitle() {
        return getString(isMagnificationOn()
                ? R.string.disable_magnification : R.string.enable_magnification);
    }

    @Override
    protected String getConfirmationSubtitle() {
        return isMagnificationOn() ? null : getString(R.string.magnification_subtitle);
    }

    @Override
    public void onConfirm(View v) {
        // The state is read again at confirm time rather than taken from when the title was built.
        boolean enableMagnification = !isMagnificationOn();
        Settings.Secure.putInt(getContentResolver(),
                Settings.Secure.ACCESSIBILITY_DISPLAY_MAGNIFICATION_ENABLED,
                enableMagnification ? 1 : 0);
        finish();
    }
}
