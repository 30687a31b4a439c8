/*
 * Decides whether a settings preference must be shown as locked, and keeps it locked. The owning
 * preference forwards its attach, bind, click and setEnabled calls here. On attach,
 * checkRestrictionAndSetDisabled checks the configured device-policy restrictions and the school
 * and downtime mode flags against current state, stores the results and the EnforcedAdmin in
 * shared fields, and pushes the enabled state. A mode-support listener reruns that check when
 * support changes. Bind then greys the view and rewrites its summary, click opens the admin
 * support screen, and setEnabled refuses to re-enable while restricted.
 */
package com.google.android.clockwork.settings;

import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.TwoStatePreference;

import com.android.settingslib.RestrictedLockUtils;
import com.android.settingslib.RestrictedLockUtilsInternal;
import com.android.settingslib.supervision.SupervisionRestrictionsHelper;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.common.wearable.wearmaterial.slider.WearInlineSlider;
import com.google.android.clockwork.settings.sound.VolumePreference;
import com.google.wear.Sdk;
import com.google.wear.modes.DowntimeMode;
import com.google.wear.modes.ModeManager;
import com.google.wear.modes.SchoolMode;

import java.util.function.BiConsumer;

/**
* Helper implement for {@link RestrictedWearPreference}
*
* <p>This preference will be disabled and show an admin support dialog on click if one of its
* user restrictions is enforced, or if school mode or downtime mode is active and restricts this
* preference. Restrictions can be either specified in xml attributes or programmatically.
*/
public class RestrictedWearPreferenceHelper {
    private static final String TAG = "RestrictedWearPreferenceHelper";

    /**
     * Comma-separated list of user restriction names; null or empty means no device-policy check
     * is made.
     */
    String mAttrUserRestriction;
    boolean mAttrRestrictInSchoolMode;
    boolean mAttrRestrictInDowntimeMode;
    /**
     * Admin passed to the support dialog. It is set by whichever restriction check ran last and
     * found something, so a school or downtime admin replaces a device-policy admin.
     */
    public RestrictedLockUtils.EnforcedAdmin mEnforcedAdmin;
    public boolean mIsRestrictedByAdmin;
    public boolean mIsRestrictedBySchoolMode;
    public boolean mIsRestrictedByDowntimeMode;
    /**
     * When true, bind writes an "enabled/disabled by admin" secondary text onto chip views.
     */
    public boolean mDisabledSummary;
    public boolean mIsSchoolModeSupported;
    public boolean mIsDowntimeModeSupported;
    public Context mContext;
    public Preference mPreference;
    public DevicePolicyManager mDevicePolicyManager;
    public ModeManager mModeManager;
    public SchoolMode mSchoolMode;
    public DowntimeMode mDowntimeMode;
    /**
     * Kept in a field so the same lambda instance is the one registered with the ModeManager.
     */
    public BiConsumer mModeSupportListener;

    public RestrictedWearPreferenceHelper(
            Context context, Preference preference, AttributeSet attrs) {
        // The restriction and default-summary arguments are passed as null and -1; the modes are
        // looked up now, and the restriction comes only from the XML attributes.
        this(
                context,
                preference,
                attrs,
                null,
                -1,
                schoolModeOf(context),
                downtimeModeOf(context),
                Sdk.getWearManager(context, ModeManager.class));
    }

    // A support status of 2 means the mode is available.
    private static SchoolMode schoolModeOf(Context context) {
        // Each call queries the ModeManager afresh, so the mode object is null when no manager
        // exists or the mode is not available.
        ModeManager manager = Sdk.getWearManager(context, ModeManager.class);
        return (manager != null && manager.getModeSupportStatus(SchoolMode.class) == 2)
            ? manager.getSchoolMode()
            : null;
    }

    private static DowntimeMode downtimeModeOf(Context context) {
        ModeManager manager = Sdk.getWearManager(context, ModeManager.class);
        // Mirrors schoolModeOf for downtime mode.
        return (manager != null && manager.getModeSupportStatus(DowntimeMode.class) == 2)
            ? manager.getDowntimeMode()
            : null;
    }

    /**
     * The restriction and defaultSummary parameters are not stored; only the attribute set fills
     * the restriction and flag fields.
     */
    public RestrictedWearPreferenceHelper(
            Context context,
            Preference preference,
            AttributeSet attrs,
            String restriction,
            int defaultSummary,
            SchoolMode schoolMode,
            DowntimeMode downtimeMode,
            ModeManager modeManager) {
        mContext = context;
        mPreference = preference;
        mDevicePolicyManager = context.getSystemService(DevicePolicyManager.class);
        mModeManager = modeManager;
        mSchoolMode = schoolMode;
        mDowntimeMode = downtimeMode;

        // Without attrs every flag stays false and mAttrUserRestriction stays null, so
        // onAttachedToHierarchy does nothing.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RestrictedWearPreference);
            // Index 3 of the styleable holds the restriction; a string resource reference is
            // resolved through getText, otherwise the raw string is used.
            TypedValue tv = a.peekValue(3);
            CharSequence value = null;
            if (tv != null && tv.type == TypedValue.TYPE_STRING) {
                if (tv.resourceId != 0) {
                    value = context.getText(tv.resourceId);
                } else {
                    value = tv.string;
                }
            }
            mAttrUserRestriction = value != null ? value.toString() : null;

            // Boolean attributes count as true only when present, typed as a boolean and non-zero;
            // any other type reads as false.
            tv = a.peekValue(2);
            mDisabledSummary =
                (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN && tv.data != 0);

            tv = a.peekValue(1);
            mAttrRestrictInSchoolMode =
                    (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN && tv.data != 0);

            tv = a.peekValue(0);
            mAttrRestrictInDowntimeMode =
                    (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN && tv.data != 0);
            // The TypedArray must be recycled after the last peekValue, since its values are not
            // valid afterwards.
            a.recycle();
        }
    }

    /**
     * Used by the programmatic preference constructor, which fills the fields directly and leaves
     * both mode flags false.
     */
    public RestrictedWearPreferenceHelper() {}

    public final void onAttachedToHierarchy() {
        // With no restriction and neither mode flag set, no listener is registered and the
        // preference's enabled state is left alone.
        if (mAttrUserRestriction != null
                || mAttrRestrictInSchoolMode
                || mAttrRestrictInDowntimeMode) {
            // Disable the preference if a user restriction is enforced or an active school or
            // downtime mode restricts it.
            final int myUserId = UserHandle.myUserId();
            if (mModeManager != null) {
                // Support status is read again here because it may differ from when the mode
                // objects were fetched in the constructor.
                mIsSchoolModeSupported =
                        mModeManager.getModeSupportStatus(SchoolMode.class) == 2;
                mIsDowntimeModeSupported =
                        mModeManager.getModeSupportStatus(DowntimeMode.class) == 2;
                mModeSupportListener =
                        (BiConsumer<Class<?>, Integer>) (mode, status) -> {
                            // Only the mode whose status changed is refreshed; its mode object is
                            // cleared when support is lost, so later checks treat it as inactive.
                            if (mode.equals(SchoolMode.class)) {
                                mIsSchoolModeSupported = status == 2;
                                mSchoolMode =
                                        mIsSchoolModeSupported ? mModeManager.getSchoolMode() : null;
                            } else if (mode.equals(DowntimeMode.class)) {
                                mIsDowntimeModeSupported = status == 2;
                                mDowntimeMode =
                                        mIsDowntimeModeSupported
                                            ? mModeManager.getDowntimeMode()
                                            : null;
                            }
                            final int userId = UserHandle.myUserId();
                            // Re-evaluates every restriction, not just the changed mode, so the
                            // enabled state reflects all sources together.
                            checkRestrictionAndSetDisabled(userId);
                        };
                // The callback runs on the main executor, so the field updates and setEnabled
                // calls happen on the UI thread.
                mModeManager.addModeSupportStatusListener(mContext.getMainExecutor(), mModeSupportListener);
            }
            checkRestrictionAndSetDisabled(myUserId);
        }
    }

    public final void onBindViewHolder(PreferenceViewHolder holder) {
        if (isRestricted()) {
            // The superclass bind leaves a disabled preference's row disabled; re-enabling it lets
            // taps reach performClick and the admin dialog, while the grey colour and 0.58 alpha
            // keep it looking disabled.
            holder.itemView.setEnabled(true);

            final int color = mContext.getColor(R.color.material_grey_600);
            if (holder.itemView instanceof WearChipButton) {
                WearChipButton chip = (WearChipButton) holder.itemView;
                chip.primaryText.setTextColor(color);
                chip.secondaryText.setTextColor(color);
                chip.iconColorStateList = ColorStateList.valueOf(color);
                chip.icon.setImageTintList(chip.iconColorStateList);
                View selectionControl =
                    chip.findViewById(
                        R.id.wear_chip_selection_control_container);
                if (selectionControl != null) {
                    // The switch or checkbox container is dimmed rather than disabled, so it
                    // matches the grey text.
                    selectionControl.setAlpha(0.58f);
                }
            }
            if (holder.itemView instanceof WearInlineSlider) {
                WearInlineSlider slider = (WearInlineSlider) holder.itemView;
                slider.setFilledBarColor(color);
                ImageView incrementButton =
                    slider.findViewById(
                        R.id.inline_slider_increment);
                if (incrementButton != null) {
                    incrementButton.setAlpha(0.58f);
                    incrementButton.setEnabled(true);
                    // The slider's step buttons would otherwise change volume directly; routing
                    // them to performClick shows the admin dialog instead.
                    incrementButton.setOnClickListener(v -> mPreference.performClick());
                }
                ImageView decrementButton =
                    slider.findViewById(
                        R.id.inline_slider_decrement);
                if (decrementButton != null) {
                    decrementButton.setAlpha(0.58f);
                    decrementButton.setEnabled(true);
                    decrementButton.setOnClickListener(v -> mPreference.performClick());
                }
            }
        }

        // The summary rewrite below runs whether or not the preference is restricted, so that a
        // stale admin summary can also be cleared.
        if (!mDisabledSummary) {
            return;
        }
        if (holder.itemView instanceof WearChipButton) {
            WearChipButton chip = (WearChipButton) holder.itemView;
            String summary;
            int resId;
            // Switches get an enabled or disabled wording matching their checked state; any other
            // preference gets the generic controlled-by-admin text.
            if (mPreference instanceof TwoStatePreference) {
                if (((TwoStatePreference) mPreference).isChecked()) {
                    summary = "Settings.ENABLED_BY_ADMIN_SWITCH_SUMMARY";
                    resId = R.string.enabled_by_admin;
                } else {
                    summary = "Settings.DISABLED_BY_ADMIN_SWITCH_SUMMARY";
                    resId = R.string.disabled_by_admin;
                }
            } else {
                summary = "Settings.CONTROLLED_BY_ADMIN_SUMMARY";
                resId = R.string.disabled_by_admin_summary_text;
            }
            // DevicePolicyManager resources may supply an override string for the key; the
            // supplier gives the local resource as the fallback.
            String adminDisabledSummary =
                            mDevicePolicyManager.getResources()
                                    .getString(
                                            summary,
                                            () -> mContext.getString(resId)
                                    );
            // Volume-only restriction is not counted here, so a muted-by-DND volume chip keeps its
            // normal summary.
            if(mIsRestrictedByAdmin || mIsRestrictedBySchoolMode || mIsRestrictedByDowntimeMode) {
                chip.setSecondaryText(adminDisabledSummary);
                return;
            }
            // A hidden secondary text is treated as empty, so it never matches and is left
            // untouched.
            CharSequence secondaryText = chip.secondaryText.getVisibility() == View.VISIBLE ?
                chip.secondaryText.getText() : "";
            // Clears the text only when it equals the admin summary, so a summary written during a
            // restricted bind is removed once the restriction lifts.
            if (TextUtils.equals(adminDisabledSummary, secondaryText)) {
                chip.setSecondaryText(null);
            }
        } else {
            Log.w(TAG, "onBindViewHolder: Unknown preference view holder. Updated nothing.");
            return;
        }
    }

    public final boolean performClick() {
        // Always block clicks if restricted, even if !isEnabled().
        if (mIsRestrictedByAdmin || mIsRestrictedBySchoolMode || mIsRestrictedByDowntimeMode) {
            // Returning true stops the owning preference from calling its superclass performClick,
            // so the click's normal action never runs.
            RestrictedLockUtils.sendShowAdminSupportDetailsIntent(mContext, mEnforcedAdmin);
            return true;
        }
        return false;
    }

    public final boolean shouldRestrictEnabled(boolean enabled) {
        if (!isRestricted()) {
            return false;
        }

        // Disabling is always allowed; only a request to enable a restricted preference is
        // refused.
        return enabled;
    }

    public final boolean isRestricted() {
        boolean isVolumeRestricted = false;
        if (mPreference instanceof VolumePreference) {
            VolumePreference volumePreference = (VolumePreference) mPreference;
            // Only the media stream is checked. For example, with the filter at PRIORITY and a
            // policy whose priorityCategories lacks the media bit, the result is true; with the
            // filter at ALL it stays false.
            if (volumePreference.mStream == AudioManager.STREAM_MUSIC) {
                int currentInterruptionFilter =
                    volumePreference.mNotificationManager.getCurrentInterruptionFilter();
                NotificationManager.Policy notificationPolicy =
                    volumePreference.mNotificationManager.getConsolidatedNotificationPolicy();
                if (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE
                    || currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS
                    || (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY
                        && (notificationPolicy.priorityCategories & NotificationManager.Policy
                        .PRIORITY_CATEGORY_MEDIA) == 0)) {
                    isVolumeRestricted = true;
                }
            }
        }
        // Volume restriction only affects enabled state and tinting; performClick ignores it, so
        // such clicks run normally.
        return mIsRestrictedByAdmin || mIsRestrictedBySchoolMode || mIsRestrictedByDowntimeMode
            || isVolumeRestricted;
    }

    public final void checkRestrictionAndSetDisabled(int userId) {
        final Preference preference = mPreference;
        // Each comma-separated name is checked in order and whitespace is not trimmed, so "a, b"
        // checks " b" with a leading space.
        if (!TextUtils.isEmpty(mAttrUserRestriction)) {
            String[] restrictions = mAttrUserRestriction.split(",");
            if (restrictions != null) {
                for (String restriction : restrictions) {
                    RestrictedLockUtils.EnforcedAdmin admin =
                            RestrictedLockUtilsInternal.checkIfRestrictionEnforced(
                                    userId, mContext, restriction
                            );
                    final boolean disabled = admin != null;
                    // Assigned on every pass, including null, so the admin reflects the last
                    // restriction checked.
                    mEnforcedAdmin = admin;
                    // setEnabled is called only on a change of state; for "no_a,no_b" with only
                    // no_b enforced, the first pass changes nothing, the second disables the
                    // preference and breaks.
                    if (mIsRestrictedByAdmin != disabled) {
                        mIsRestrictedByAdmin = disabled;
                        // Passes through the owning preference's setEnabled, which accepts false
                        // always and true only when isRestricted is false.
                        preference.setEnabled(!isRestricted());
                    }
                    if (disabled) {
                        break;
                    }
                }
            }
        }
        if (mAttrRestrictInSchoolMode) {
            boolean isSchoolModeActive = false;
            // An unsupported or missing school mode counts as inactive, so the restriction lifts
            // instead of sticking.
            if (mSchoolMode != null && mIsSchoolModeSupported) {
                isSchoolModeActive = mSchoolMode.isActive();
            } else {
                Log.w(TAG, "isSchoolModeActive: school mode is not supported.");
            }
            RestrictedLockUtils.EnforcedAdmin admin = null;
            if (mAttrRestrictInSchoolMode && isSchoolModeActive) {
                admin =
                        SupervisionRestrictionsHelper.createEnforcedAdmin(
                                mContext, "school_mode", UserHandle.of(userId));
            }
            final boolean restricted = admin != null;
            if (restricted) {
                // The previous admin is kept when school mode is not restricting, so a
                // device-policy admin set above survives.
                mEnforcedAdmin = admin;
            }
            Log.d(TAG, "setRestrictedBySchoolMode: restricted=" + restricted);
            if (mIsRestrictedBySchoolMode != restricted) {
                mIsRestrictedBySchoolMode = restricted;
                preference.setEnabled(!isRestricted());
            }
        }
        if (mAttrRestrictInDowntimeMode) {
            boolean isDowntimeModeActive = false;
            // Same rule as school mode: unsupported or missing downtime mode counts as inactive.
            if (mDowntimeMode != null && mIsDowntimeModeSupported) {
                isDowntimeModeActive = mDowntimeMode.isActive();
            } else {
                Log.w(TAG, "isDowntimeModeActive: downtime mode is not supported.");
            }
            RestrictedLockUtils.EnforcedAdmin admin = null;
            if (mAttrRestrictInDowntimeMode && isDowntimeModeActive) {
                admin = SupervisionRestrictionsHelper
                        .createEnforcedAdmin(
                                mContext, "downtime_mode", UserHandle.of(userId)
                        );
            }
            final boolean restricted = admin != null;
            if (restricted) {
                mEnforcedAdmin = admin;
            }
            Log.d(TAG, "setRestrictedByDowntimeMode: restricted=" + restricted);
            if (mIsRestrictedByDowntimeMode != restricted) {
                mIsRestrictedByDowntimeMode = restricted;
                // Downtime runs last, so when active its admin is the one the support dialog
                // shows.
                preference.setEnabled(!isRestricted());
            }
        }
    }
}
