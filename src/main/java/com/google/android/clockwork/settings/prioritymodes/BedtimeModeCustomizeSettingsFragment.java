/*
 * Adds display-control radio options to the Bedtime mode customization screen and keeps them
 * matched to the automatic zen rule's device effects. After the base setup, onCreatePreferences
 * adds the options only when the display-control flag is on and the rule is valid. It then wires a
 * radio helper whose listener writes each choice into the rule. onResume reads the rule's effects
 * back and checks the matching button, so the radios reflect the rule each time the screen
 * resumes.
 */
package com.google.android.clockwork.settings.prioritymodes;

import android.os.Bundle;
import android.service.notification.ZenDeviceEffects;

import androidx.preference.PreferenceCategory;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat;

import java.util.function.Supplier;

/** Fragment for settings page of customizing Bedtime mode. */
public class BedtimeModeCustomizeSettingsFragment extends PriorityModesCustomizeBaseFragment {

    /**
     * These keys must match the preferences in the display options XML, because both the lookups
     * and the listener's mapping go by key.
     */
    static final String KEY_PREF_CATEGORY =
            "pref_priorityModeCustomizeDisplayControlsCategory";
    static final String KEY_PREF_DC_NIGHTLIGHT_RADIO =
            "pref_priorityModeCustomizeDisplayNightlight";
    static final String KEY_PREF_DC_GRAYSCALE_RADIO =
            "pref_priorityModeCustomizeDisplayGrayscale";
    static final String KEY_PREF_DC_DEFAULT_RADIO = "pref_priorityModeCustomizeDisplayDefault";

    private static final String TAG = "BTMCustomizeSettingsFragment";

    /**
     * Left null so the resource is read only when nothing has set the value first. onResume
     * unboxes it and relies on onCreatePreferences having filled it in.
     */
    public Boolean mDisplayControlsEnabled = null;
    public RadioGroupPreferenceScreenHelperCompat mHelper;
    public RadioButtonPreferenceCompat mDisplayNightlightRadioButton;
    public RadioButtonPreferenceCompat mDisplayGrayscaleRadioButton;
    public RadioButtonPreferenceCompat mDisplayDefaultRadioButton;

    /** Default public constructor to be instantiated by the fragment manager. */
    public BedtimeModeCustomizeSettingsFragment() {}

    /**
     * @param zenRuleIdSupplier Supplies the ruleId of the automatic zen rule for this fragment.
     */
    public BedtimeModeCustomizeSettingsFragment(Supplier<String> zenRuleIdSupplier) {
        super(zenRuleIdSupplier);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);

        getPreferenceScreen().setTitle(R.string.pref_priorityBedtimeModeSettingsTitle);

        initPreferences("bedtime_mode_zen_rule_id");

        if (mDisplayControlsEnabled == null) {
            // Framework boolean resource enabling the display controls.
            mDisplayControlsEnabled =
                    getContext()
                            .getResources()
                            .getBoolean(17891922);
        }
        // When this test fails, the options and the helper are never created, and onResume returns
        // early on the same test.
        if (mDisplayControlsEnabled && hasValidZenRule()) {
            addPreferencesFromResource(R.xml.prefs_bedtime_mode_customize_display_options);
            mDisplayNightlightRadioButton =
                    (RadioButtonPreferenceCompat) findPreference(KEY_PREF_DC_NIGHTLIGHT_RADIO);
            mDisplayGrayscaleRadioButton =
                    (RadioButtonPreferenceCompat) findPreference(KEY_PREF_DC_GRAYSCALE_RADIO);
            mDisplayDefaultRadioButton =
                    (RadioButtonPreferenceCompat) findPreference(KEY_PREF_DC_DEFAULT_RADIO);

            PreferenceCategory category = findPreference(KEY_PREF_CATEGORY);
            mHelper = new RadioGroupPreferenceScreenHelperCompat(category);

            mHelper.mListener =
                    checkedPreference -> {
                        // Each key sets at most one flag, and default leaves both false, so any
                        // choice also clears the other effect. Example: grayscale gives grayscale
                        // true and night light false; night light, held in disableDisplayEffects,
                        // gives the reverse.
                        boolean disableDisplayEffects = false;
                        boolean enableGrayscale = false;
                        if (KEY_PREF_DC_NIGHTLIGHT_RADIO.equals(checkedPreference.getKey())) {
                            disableDisplayEffects = true;
                        } else if (KEY_PREF_DC_GRAYSCALE_RADIO.equals(checkedPreference.getKey())) {
                            enableGrayscale = true;
                        } else if (KEY_PREF_DC_DEFAULT_RADIO.equals(checkedPreference.getKey())) {
                            // this variant is just the default
                        }

                        // Starting from the rule's existing effects, or from an empty set when it
                        // has none, keeps every effect other than these two unchanged.
                        ZenDeviceEffects prevDeviceEffects = mAutomaticZenRule.getDeviceEffects();
                        if (prevDeviceEffects == null) {
                            prevDeviceEffects = new ZenDeviceEffects.Builder().build();
                        }
                        ZenDeviceEffects newDeviceEffects =
                                new ZenDeviceEffects.Builder(prevDeviceEffects)
                                        .setShouldDisplayGrayscale(enableGrayscale)
                                        .setShouldUseNightLight(disableDisplayEffects)
                                        .build();
                        LogUtils.logDebug(
                                TAG,
                                "ZenDeviceEffects from %s is %s",
                                "bedtime_mode_zen_rule_id",
                                newDeviceEffects.toString());
                        mAutomaticZenRule.setDeviceEffects(newDeviceEffects);
                        // Writing the rule back through the notification manager under its id is
                        // what applies the choice; changing only the local copy would not.
                        mNotificationManager.updateAutomaticZenRule(
                                mZenRuleId, mAutomaticZenRule, /* fromUser= */ true);
                    };
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!mDisplayControlsEnabled || !hasValidZenRule()) {
            return;
        }

        // If any of the three button lookups returned null, no button is checked.
        if (mDisplayNightlightRadioButton == null
                || mDisplayGrayscaleRadioButton == null
                || mDisplayDefaultRadioButton == null) {
            LogUtils.logDebug(
                    TAG, "Display controls are not initialized yet. Skipping refreshDisplayControls");
            return;
        }
        ZenDeviceEffects deviceEffects = mAutomaticZenRule.getDeviceEffects();
        // A rule with no device effects is shown as default, just as when both flags are false.
        if (deviceEffects == null) {
            LogUtils.logDebug(
                    TAG, "ZenDeviceEffects from %s is null", "bedtime_mode_zen_rule_id");
            mHelper.check(mDisplayDefaultRadioButton);
            return;
        }
        // Night light is tested first, so when both flags are set, the night light button is the
        // one checked.
        if (deviceEffects.shouldUseNightLight()) {
            mHelper.check(mDisplayNightlightRadioButton);
        } else {
            boolean shouldDisplayGrayscale = deviceEffects.shouldDisplayGrayscale();
            if (shouldDisplayGrayscale) {
                mHelper.check(mDisplayGrayscaleRadioButton);
            } else {
                mHelper.check(mDisplayDefaultRadioButton);
            }
        }
    }
}
