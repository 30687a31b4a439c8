/*
 * Puts an accept/deny switch row under user restrictions by passing its attach, bind, click and
 * enable calls through a RestrictedWearPreferenceHelper built in the constructor.
 */
package com.google.android.clockwork.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.google.android.clockwork.settings.common.AcceptDenySwitchPreferenceCompat;

/**
 * A {@link AcceptDenySwitchPreferenceCompat} (accept/deny switch) that respects user restrictions, the way
 * {@link RestrictedWearSwitchPreference} does: while restricted it is disabled, and a click shows
 * the admin support dialog instead of its own action.
 */
public class RestrictedAcceptDenySwitchPreference extends AcceptDenySwitchPreferenceCompat {
    private static final String TAG = "RestrictedAcceptDenySwitchPreference";

    public final RestrictedWearPreferenceHelper mHelper;

    public RestrictedAcceptDenySwitchPreference(Context context) {
        this(context, /* attrs= */ null);
    }

    public RestrictedAcceptDenySwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned only after super(...) returns, so while the superclass constructor runs mHelper
        // is still null.
        mHelper = new RestrictedWearPreferenceHelper(context, this, attrs);
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        mHelper.onAttachedToHierarchy();
        super.onAttachedToHierarchy(preferenceManager);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Runs after the normal binding, so whatever the helper sets on the row's views is applied
        // last.
        mHelper.onBindViewHolder(holder);
    }

    @Override
    public void performClick() {
        // A true result means the helper took the click, and the switch's own accept/deny action
        // is skipped.
        if (mHelper.performClick()) {
            return;
        }
        super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The null check lets calls made before mHelper is assigned go straight to super. After
        // that, a call the helper restricts is logged and dropped, leaving the enabled state as it
        // was.
        if (mHelper != null && mHelper.shouldRestrictEnabled(enabled)) {
            Log.d(TAG, "setEnabled: restricted preference cannot be enabled.");
            return;
        }
        super.setEnabled(enabled);
    }
}
