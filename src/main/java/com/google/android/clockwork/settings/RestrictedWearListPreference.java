/*
 * Puts a list-choice row under user restrictions by sending its attach, bind, click and enable
 * calls through a RestrictedWearPreferenceHelper made in the constructor.
 */
package com.google.android.clockwork.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearListPreference;

/**
 * A {@link WearListPreference} (list row) that respects user restrictions, the way
 * {@link RestrictedWearSwitchPreference} does: while restricted it is disabled, and a click shows
 * the admin support dialog instead of its own action.
 */
public class RestrictedWearListPreference extends WearListPreference {
    private static final String TAG = "RestrictedWearListPreference";

    public final RestrictedWearPreferenceHelper mHelper;

    public RestrictedWearListPreference(Context context) {
        this(context, /* attrs= */ null);
    }

    public RestrictedWearListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned after super(...) returns, so any setEnabled call from inside the superclass
        // constructor sees mHelper as null.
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
        // Follows the normal binding, so the helper's changes to the row's views win.
        mHelper.onBindViewHolder(holder);
    }

    @Override
    public void performClick() {
        // When the helper reports the click as handled, the list dialog is not opened.
        if (mHelper.performClick()) {
            return;
        }
        super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Calls made before mHelper exists pass through to super. Later, a call the helper
        // restricts is logged and ignored, and the enabled state does not change.
        if (mHelper != null && mHelper.shouldRestrictEnabled(enabled)) {
            Log.d(TAG, "setEnabled: restricted preference cannot be enabled.");
            return;
        }
        super.setEnabled(enabled);
    }
}
