package com.google.android.clockwork.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;

/**
 * An extension of {@link WearSwitchPreference} that respects user restrictions.
 *
 * <p>This preference will be disabled and show an admin support dialog on click if one of its user
 * restrictions is enforced. Restrictions can be either specified in xml attributes or
 * programmatically.
 */
public class RestrictedWearSwitchPreference extends WearSwitchPreference {
    private static final String TAG = "RestrictedWearSwitchPreference";

    /**
     * Set by every constructor; all overrides below delegate to it.
     */
    public final RestrictedWearPreferenceHelper mHelper;

    public RestrictedWearSwitchPreference(Context context) {
        this(context, /* attrs= */ null);
    }

    public RestrictedWearSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RestrictedWearPreferenceHelper(context, this, attrs);
    }

    @Override
    public final void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        // Restrictions are checked, possibly calling setEnabled, before the base class attaches.
        mHelper.onAttachedToHierarchy();
        super.onAttachedToHierarchy(preferenceManager);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        // The helper runs after base binding so its greyed colors and admin summary take effect.
        super.onBindViewHolder(holder);
        mHelper.onBindViewHolder(holder);
    }

    @Override
    public final void performClick() {
        // A restricted click shows the admin support dialog, and the switch is not toggled.
        if (mHelper.performClick()) {
            return;
        }
        super.performClick();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Enabling is refused while restricted; disabling always passes through.
        if (mHelper.shouldRestrictEnabled(enabled)) {
            Log.d(TAG, "setEnabled: restricted preference cannot be enabled.");
            return;
        }
        super.setEnabled(enabled);
    }
}
