package com.google.android.clockwork.settings;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.wear.Sdk;
import com.google.wear.modes.DowntimeMode;
import com.google.wear.modes.ModeManager;
import com.google.wear.modes.SchoolMode;

/**
* An extension of {@link WearPreference} that respects user restrictions.
*
* <p>This preference will be disabled and show an admin support dialog on click if one of its
* user restrictions is enforced, or if school mode or downtime mode is active and restricts this
* preference. Restrictions can be either specified in xml attributes or programmatically.
*/
public class RestrictedWearPreference extends WearPreference {
    private static final String TAG = "RestrictedWearPreference";

    /**
     * Set by every constructor; all overrides below delegate to it.
     */
    public final RestrictedWearPreferenceHelper mHelper;

    public RestrictedWearPreference(Context context) {
        this(context, /* attrs= */ (AttributeSet) null);
    }

    public RestrictedWearPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RestrictedWearPreferenceHelper(context, this, attrs);
    }

    /**
    * Constructs a preference instance with given user restriction programmatically.
    *
    * @param context Context, to access resources and manage
    *     restrictions.
    * @param restriction Restriction represented by this preference. Should be available on {@link
    *     UserManager}.
    */
    public RestrictedWearPreference(Context context, String restriction) {
        // Only the user restriction is set here. No attributes are read, so school mode, downtime
        // mode and the disabled summary all stay false.
        super(context);
        RestrictedWearPreferenceHelper helper = new RestrictedWearPreferenceHelper();
        helper.mContext = context;
        helper.mPreference = this;
        helper.mDevicePolicyManager = context.getSystemService(DevicePolicyManager.class);
        helper.mModeManager = Sdk.getWearManager(context, ModeManager.class);
        // A support status of 2 means the mode is available.
        helper.mSchoolMode =
            (helper.mModeManager != null
                && helper.mModeManager.getModeSupportStatus(SchoolMode.class) == 2)
                ? helper.mModeManager.getSchoolMode()
                : null;
        helper.mDowntimeMode =
            (helper.mModeManager != null
                && helper.mModeManager.getModeSupportStatus(DowntimeMode.class) == 2)
                ? helper.mModeManager.getDowntimeMode()
                : null;
        helper.mAttrUserRestriction = restriction;
        this.mHelper = helper;
    }

    @Override
    public final void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        // The helper checks restrictions, and may call setEnabled, before the base class attaches.
        mHelper.onAttachedToHierarchy();
        super.onAttachedToHierarchy(preferenceManager);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        // Base binding runs first so the helper's greyed colors and admin summary are applied
        // last.
        super.onBindViewHolder(holder);
        mHelper.onBindViewHolder(holder);
    }

    @Override
    public final void performClick() {
        // A restricted click shows the admin support dialog instead of the normal action.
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
