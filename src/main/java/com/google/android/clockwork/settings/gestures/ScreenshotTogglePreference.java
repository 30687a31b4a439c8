/*
 * Switch preference for the screenshot setting, keyed "pref_screenshot" and titled from resources.
 * Both constructors apply identical setup.
 */
package com.google.android.clockwork.settings.gestures;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.AcceptDenySwitchPreferenceCompat;

public class ScreenshotTogglePreference extends AcceptDenySwitchPreferenceCompat {
    public ScreenshotTogglePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setKey("pref_screenshot");
        setTitle(R.string.pref_screenshot);
        // Not persistent, so toggling the switch writes nothing to SharedPreferences; the
        // preference does not store its own state.
        this.setPersistent(false);
    }

    public ScreenshotTogglePreference(Context context) {
        super(context);
        setKey("pref_screenshot");
        setTitle(R.string.pref_screenshot);
        this.setPersistent(false);
    }
}
