/*
 * Confirmation dialog for turning the ambient screen on. Confirming calls the shared toggle and
 * returns result 1.
 */
package com.google.android.clockwork.settings;

import android.view.View;

import com.google.android.apps.wearable.settings.R;

/**
 * Displays a dialog allowing to confirm that the user wants to turn the ambient screen ON.
 */
public class AmbientModeDialog extends ConfirmationActivity {

    @Override public String getConfirmationTitle() {
        return getString(R.string.enable_ambient_screen);
    }

    @Override protected String getConfirmationSubtitle() {
        return getString(R.string.enable_ambient_screen_subtitle);
    }

    @Override public void onConfirm(View view) {
        // The toggle flips from the property's current value rather than forcing ambient on.
        AmbientModeUtil.toggleAmbientEnabled(this);
        setResult(1);
        finish();
    }

}
