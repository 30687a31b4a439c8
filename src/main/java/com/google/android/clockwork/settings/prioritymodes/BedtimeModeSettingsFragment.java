/*
 * Shows two switches: a manual bedtime switch tied to the Wear BedtimeMode object, and an
 * automatic-bedtime switch tied to the global "auto_bedtime_mode" integer setting, which appears
 * only when a config flag or the test constructor allows it. onCreatePreferences has to run first.
 * It finds the preferences, wires the mode listener through initModeManager, and registers a
 * content observer so that any write to the global setting reaches updateAutoBedtimeModeSwitch.
 * The manual switch refreshes itself directly, while the automatic switch changes only through
 * that observer. onDestroy removes the listener and the observer.
 */
package com.google.android.clockwork.settings.prioritymodes;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.content.CwPrefs;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearTextBoxPreference;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.wear.Sdk;
import com.google.wear.modes.BedtimeMode;
import com.google.wear.modes.ModeManager;

import java.util.Optional;
import java.util.function.Consumer;

/** Settings for Bedtime Mode. */
public class BedtimeModeSettingsFragment extends SettingsPreferenceFragmentCompat {

  static final String PREF_BEDTIME_MODE_SWITCH = "pref_bedtimeModeSwitch";
  static final String PREF_ABTM_SWITCH = "pref_autoBedtimeModeSwitch";
  static final String PREF_ABTM_LABEL = "pref_autoBedtimeModeLabel";
  static final String PREF_ABTM_DESCRIPTION = "pref_autoBedtimeModeDescription";
  /**
   * Name of the CwPrefs store that holds the show_confirmation flag; an absent flag reads as true,
   * so the confirmation dialog appears until the user opts out.
   */
  static final String AUTO_BEDTIME_MODE_PREFERENCES =
      "com.google.android.clockwork.settings.apps.dnd.autobedtimemode";
  static final String AUTO_BEDTIME_MODE_SHOW_CONFIRMATION = "show_confirmation";
  /**
   * Values written to the global setting; on reads, only a stored 1 counts as on, so any other
   * value shows the switch off.
   */
  static final int BEDTIME_MODE_DISABLED_VAL = 0;
  static final int BEDTIME_MODE_ENABLED_VAL = 1;

  public SwitchPreference mBedtimeModePreference;
  public SwitchPreference mAutoBedtimeModePreference;

  public PreferenceCategory mAutoBedtimeModeLabel;
  public WearTextBoxPreference mAutoBedtimeModeDescription;

  /**
   * Stays empty until initModeManager gets a non-null mode; every mode call goes through
   * ifPresent, so without a ModeManager the switch only changes locally.
   */
  public Optional<BedtimeMode> mBedtimeMode = Optional.empty();
  /**
   * Last value pushed into the switch. Empty means nothing has been applied yet, so the first
   * update always goes through and later identical updates are dropped.
   */
  public Optional<Boolean> mBedtimeModeEnabled = Optional.empty();
  /**
   * Raw Consumer: the mode reports its active state as an Object that is cast to boolean.
   */
  public final Consumer mBedtimeModeStateListener =
      (mode) -> updateBedtimeModeSwitch((boolean) mode);

  /**
   * Cached copy of the global setting, refreshed by onCreatePreferences and
   * onAutoBedtimeModeStateChanged before each updateAutoBedtimeModeSwitch.
   */
  public boolean mAutoBedtimeModeSwitchOn;
  public ContentObserver mAutoBedtimeModeObserver;
  /**
   * Null means no override; onCreatePreferences then fills it from the config resource, so a value
   * set by the test constructor wins.
   */
  public Boolean mAutoBedtimeModeFeatureEnabled;
  /**
   * Reset to false each time the dialog opens, set by the checkbox listener, and read only when
   * the enabling button is clicked.
   */
  public boolean mAutoBedtimeModeDoNotShowDialogChecked;

  public BedtimeModeSettingsFragment() {}

  /** Test constructor for overriding local value of mAutoBedtimeModeFeatureEnabled. */
  @VisibleForTesting
  public BedtimeModeSettingsFragment(boolean testEnabled) {
    mAutoBedtimeModeFeatureEnabled = testEnabled;
  }

  @VisibleForTesting
  public void initModeManager(BedtimeMode mode) {
    mBedtimeMode = Optional.ofNullable(mode);
    mBedtimeMode.ifPresent((m) -> m.addIsActiveListener(getContext().getMainExecutor(), mBedtimeModeStateListener));

    mBedtimeModePreference.setOnPreferenceChangeListener(
        (preference, o) -> {
          // Returns true so the switch flips at once; the mode's later callback carrying the same
          // value is then ignored by the duplicate check in updateBedtimeModeSwitch.
          boolean enable = (boolean) o;
          mBedtimeMode.ifPresent((m) -> m.setConfigured(enable));
          updateBedtimeModeSwitch(enable);
          return true;
        });
  }

  /** Called when the global 'auto_bedtime_mode' setting state changed. */
  public void onAutoBedtimeModeStateChanged() {
    // A missing setting defaults to 0, which reads as off.
    mAutoBedtimeModeSwitchOn =
        Settings.Global.getInt(
                getContext().getContentResolver(), "auto_bedtime_mode", 0)
            == BEDTIME_MODE_ENABLED_VAL;
    updateAutoBedtimeModeSwitch();
  }

  @Override
  public void onCreatePreferences(Bundle bundle, String rootKey) {
    useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_priorityBedtimeMode);

    // Initial read, taken before the observer exists, so the first render matches the stored
    // value.
    mAutoBedtimeModeSwitchOn =
        Settings.Global.getInt(
                getContext().getContentResolver(), "auto_bedtime_mode", 0)
            == BEDTIME_MODE_ENABLED_VAL;
    mBedtimeModePreference = (SwitchPreference) findPreference(PREF_BEDTIME_MODE_SWITCH);
    mAutoBedtimeModePreference = (SwitchPreference) findPreference(PREF_ABTM_SWITCH);
    mAutoBedtimeModeLabel = (PreferenceCategory) findPreference(PREF_ABTM_LABEL);
    mAutoBedtimeModeDescription = (WearTextBoxPreference) findPreference(PREF_ABTM_DESCRIPTION);

    // Either the manager or its bedtime mode may be null; in both cases only a debug log is
    // written and mBedtimeMode stays empty.
    ModeManager modeManager = Sdk.getWearManager(getContext(), ModeManager.class);
    if (modeManager != null) {
      if (modeManager.getBedtimeMode() != null) {
        initModeManager(modeManager.getBedtimeMode());
      } else {
        LogUtils.logDebug("BtmModeSettingsFragment", "ModeManager.getBedtimeMode() is null");
      }
    } else {
      LogUtils.logDebug("BtmModeSettingsFragment", "ModeManager is null");
    }

    if (mAutoBedtimeModeFeatureEnabled == null) {
      mAutoBedtimeModeFeatureEnabled =
          getContext().getResources().getBoolean(R.bool.config_dnd_autoBedtimeModeFeatureEnabled);
    }

    // Removes the three automatic-bedtime rows and returns before the observer and listener are
    // set up, so mAutoBedtimeModeObserver stays null and onDestroy skips unregistering.
    if (!mAutoBedtimeModeFeatureEnabled) {
      getPreferenceScreen().removePreference(mAutoBedtimeModeLabel);
      getPreferenceScreen().removePreference(mAutoBedtimeModePreference);
      getPreferenceScreen().removePreference(mAutoBedtimeModeDescription);
      return;
    }

    // The main-looper Handler makes onChange run on the UI thread, where the preference can be
    // updated.
    mAutoBedtimeModeObserver =
        new ContentObserver(new Handler(Looper.getMainLooper())) {
          @Override
          public void onChange(boolean selfChange) {
            onAutoBedtimeModeStateChanged();
          }
        };
    getContext()
        .getContentResolver()
        .registerContentObserver(
            Settings.Global.getUriFor("auto_bedtime_mode"),
            false,
            mAutoBedtimeModeObserver);

    // The listener returns false, so the switch never flips by itself. It moves only after the
    // global setting is written and the observer calls back. For example, enabling while
    // confirmation is pending and then dismissing the dialog writes nothing, so the switch stays
    // off.
    mAutoBedtimeModePreference.setOnPreferenceChangeListener(
        (preference, o) -> {
          int enable = (boolean) o ? BEDTIME_MODE_ENABLED_VAL : BEDTIME_MODE_DISABLED_VAL;
          // If the user is trying to enable the feature and "Don't show this again" has not
          // been clicked for dialog confirmation, then prompt for dialog confirmation.
          // Otherwise, just move forward with setting auto_bedtime_mode value.
          if (enable == BEDTIME_MODE_ENABLED_VAL
              && CwPrefs.wrap(getContext(), AUTO_BEDTIME_MODE_PREFERENCES)
                  .getBoolean(AUTO_BEDTIME_MODE_SHOW_CONFIRMATION, true)) {
            // Matches the checkbox, which starts unchecked because the last argument below is
            // false.
            mAutoBedtimeModeDoNotShowDialogChecked = false;
            FragmentActivity activity = getActivity();
            WearAlertDialog.Builder builder = new WearAlertDialog.Builder(activity);
            builder.setTitle(R.string.pref_autoBedtimeModeConfirmation_title);
            builder.setMessage(R.string.pref_autoBedtimeModeConfirmation_body);
            builder.addSelectionControl(
                1,
                0,
                builder.context.getString(R.string.pref_autoBedtimeModeConfirmation_do_not_show),
                WearChipButton.ControlType.CHECKBOX,
                false);
            builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
            builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
            builder.onActionClickListener =
                (which, alertDialog) -> {
                  WearAlertDialog dialog = (WearAlertDialog) alertDialog;
                  switch (which) {
                    // This button code only dismisses; the setting is left unchanged.
                    case -1:
                      dialog.dismissInternal(false, false);
                      break;

                    case -2:
                      // The opt-out is saved only when the user confirms, so ticking the box and
                      // then dismissing shows the dialog again next time.
                      if (mAutoBedtimeModeDoNotShowDialogChecked) {
                        CwPrefs.wrap(getContext(), AUTO_BEDTIME_MODE_PREFERENCES)
                            .edit()
                            .putBoolean(AUTO_BEDTIME_MODE_SHOW_CONFIRMATION, false)
                            .apply();
                      }
                      // This write triggers the observer, which then checks the switch and updates
                      // its title.
                      Settings.Global.putInt(
                          getContext().getContentResolver(),
                          "auto_bedtime_mode",
                          BEDTIME_MODE_ENABLED_VAL);
                      dialog.dismissInternal(false, false);
                      break;
                  }
                };
            builder.onSelectionChangeListener =
                (dialog, position, selected) -> {
                  mAutoBedtimeModeDoNotShowDialogChecked = selected;
                };
            // The dialog is shown through the activity's fragment manager, tagged with this
            // class's simple name.
            builder.create().show(activity.getSupportFragmentManager(), this.getClass().getSimpleName());
          } else {
            // Reached when turning the feature off, or when turning it on after the user opted out
            // of confirmation.
            Settings.Global.putInt(
                getContext().getContentResolver(), "auto_bedtime_mode", enable);
          }
          return false;
        });

    updateAutoBedtimeModeSwitch();
  }

  @Override
  public void onDestroy(){
    // Both detachments happen before super.onDestroy; the observer is null when the feature is
    // disabled.
    mBedtimeMode.ifPresent((m) -> m.removeIsActiveListener(mBedtimeModeStateListener));
    if (mAutoBedtimeModeObserver != null) {
      getContext().getContentResolver().unregisterContentObserver(mAutoBedtimeModeObserver);
    }
    super.onDestroy();
  }

  @VisibleForTesting
  public final void updateBedtimeModeSwitch(boolean enable) {
    if (getContext() == null
        || (mBedtimeModeEnabled.isPresent() && mBedtimeModeEnabled.get() == enable)) {
      return;
    }

    mBedtimeModeEnabled = Optional.of(enable);
    // Calling setChecked is necessary because internal state inside SwitchPreference has to be
    // updated.
    mBedtimeModePreference.setChecked(enable);
    mBedtimeModePreference.setTitle(enable
        ? getContext().getResources().getString(R.string.pref_bedtimeModeSwitch_on)
        : getContext().getResources().getString(R.string.pref_bedtimeModeSwitch_off));
  }

  /**
   * Unlike the bedtime switch, there is no duplicate check: the cached value is applied on every
   * call.
   */
  public final void updateAutoBedtimeModeSwitch() {
    if (getContext() == null) {
      return;
    }

    mAutoBedtimeModePreference.setChecked(mAutoBedtimeModeSwitchOn);
    mAutoBedtimeModePreference.setTitle(
        mAutoBedtimeModeSwitchOn
            ? getContext().getResources().getString(R.string.pref_autoBedtimeModeSwitch_on)
            : getContext().getResources().getString(R.string.pref_autoBedtimeModeSwitch_off));
  }
}
