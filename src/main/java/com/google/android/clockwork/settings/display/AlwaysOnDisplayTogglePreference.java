/*
 * Defines the always-on screen switch preference, with the same key and title whether it is built
 * from code or from XML. Before the restricted switch handles a click, it sets the title and
 * message of the confirmation dialog.
 */
package com.google.android.clockwork.settings.display;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.RestrictedAcceptDenySwitchPreference;

public class AlwaysOnDisplayTogglePreference extends RestrictedAcceptDenySwitchPreference {

    public AlwaysOnDisplayTogglePreference(Context context) {
        super(context);
        this.setKey("pref_alwaysOnScreen");
        this.setTitle(R.string.pref_alwaysOnScreen);
        // Not persistent, so the preference does not write its checked state to the preference
        // store itself.
        this.setPersistent(false);
    }

    public AlwaysOnDisplayTogglePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setKey("pref_alwaysOnScreen");
        this.setTitle(R.string.pref_alwaysOnScreen);
        this.setPersistent(false);
    }

    @Override
    public final void onClick() {
        setDialogTitle(R.string.enable_ambient_screen_dialog_title);
        this.mDialogMessage = getContext().getString(R.string.enable_ambient_screen);
        // The dialog title and message are assigned on every click, before the click is handed to
        // super.onClick().
        super.onClick();
    }
}
