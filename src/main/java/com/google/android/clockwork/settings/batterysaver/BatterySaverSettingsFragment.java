/*
 * Shows the battery saver settings and keeps them in step with the system both ways.
 * onCreatePreferences reads the current state, wires each switch to write its setting, and
 * registers three update sources: a level listener from ModeManager, one ContentObserver for the
 * two automatic settings, and a battery broadcast receiver. onDestroy removes all three. The
 * manual switch is drawn from two pieces of shared state, the last reported level and whether a
 * charger is plugged in, which updateBatterySaverTogglePreference combines.
 */
package com.google.android.clockwork.settings.batterysaver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.wear.Sdk;
import com.google.wear.modes.BatterySaverMode;
import com.google.wear.modes.ModeManager;

import java.util.Optional;
import java.util.function.Consumer;

/** Fragment that displays battery saver settings */
public class BatterySaverSettingsFragment extends SettingsPreferenceFragmentCompat {
  static final String KEY_PREF_WEAR_BATTERY_SAVER_MODE_TOGGLE =
      "pref_wearBatterySaverModeToggle";

  static final String KEY_PREF_WEAR_BATTERY_SAVER_TEXT =
      "pref_wearBatterySaverExplanationText";

  static final String KEY_PREF_AUTO_BSM_ON = "pref_wearAutoBsmOn";

  static final String KEY_PREF_AUTO_BSM_OFF = "pref_wearAutoBsmOff";

  static final String KEY_PREF_AUTO_BSM_OFF_EXPLANATION = "pref_autoBsmOffExplanation";

  public SwitchPreference mBatterySaverModeTogglePref;

  public SwitchPreference mAutoBatterySaverOnTogglePref;

  public SwitchPreference mAutoBatterySaverOffTogglePref;

  /**
   * Set in onCreatePreferences and used again in onDestroy, so onDestroy depends on creation
   * having run.
   */
  public ContentResolver mContentResolver;

  /**
   * mPlugged is written by onCreatePreferences and the battery receiver, and read in
   * updateBatterySaverTogglePreference, each time under this lock.
   */
  public final Object mLock = new Object();

  // Guarded by mLock.
  public boolean mPlugged;

  /**
   * Stores each reported active level and redraws the manual switch, counting only level 1 as on.
   * It is registered with an executor that posts to the main looper, so it runs on the main
   * thread.
   */
  public final Consumer mBatterySaverModeListener =
      level -> {
        mBatterySaverModeLevel = (int) level;
        updateBatterySaverTogglePreference(this.mBatterySaverModeLevel == 1);
      };

  /**
   * Stays empty when ModeManager is missing or returns no mode, and every use goes through
   * ifPresent. The level starts at 0, read as off, until the first report arrives.
   */
  public Optional mBatterySaverMode = Optional.empty();
  public int mBatterySaverModeLevel = 0;

  @Override
  public final void onCreatePreferences(Bundle bundle, String rootKey) {
    useWearMaterialPreferences = true;

    addPreferencesFromResource(R.xml.prefs_battery_saver_settings);
    mContentResolver = getContext().getContentResolver();

    mBatterySaverModeTogglePref = findPreference(KEY_PREF_WEAR_BATTERY_SAVER_MODE_TOGGLE);
    mAutoBatterySaverOffTogglePref = findPreference(KEY_PREF_AUTO_BSM_OFF);
    mAutoBatterySaverOnTogglePref = findPreference(KEY_PREF_AUTO_BSM_ON);

    IntentFilter ifilter = new IntentFilter();
    ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);

    // Registering a null receiver for the sticky battery broadcast only returns the last battery
    // intent, which gives the plugged state before any live update. A null result leaves mPlugged
    // false.
    Intent batteryStatus = getContext().registerReceiver(null, ifilter);
    if (batteryStatus != null) {
      // EXTRA_PLUGGED is 0 on battery and nonzero for any charger type, so AC or USB both count as
      // plugged.
      boolean plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
      synchronized (mLock) {
        mPlugged = plugged;
      }
    }

    // Updates relevant preferences when current battery saver mode level changes.
    ModeManager modeManager = (ModeManager) Sdk.getWearManager(getContext(), ModeManager.class);
    // Without a ModeManager the manual switch gets no change listener and no level updates.
    if (modeManager != null) {
      setupBatterySaverModeViaModeManager(modeManager.getBatterySaverMode());
    }

    // A system property picks the explanation text; when it is false, the text is formatted with
    // the titles of the always-on screen and tilt-to-wake settings.
    boolean isBatterySaverModeV1Enabled =
        SystemProperties.getBoolean("persist.sys.battery_saver_mode_v1_enabled", false);
    Preference explanationText = findPreference(KEY_PREF_WEAR_BATTERY_SAVER_TEXT);
    explanationText.setTitle(
        isBatterySaverModeV1Enabled
            ? getString(R.string.wear_battery_saver_mode_v1_explanation_text)
            : getString(
                R.string.wear_battery_saver_explanation_text,
                getString(R.string.pref_alwaysOnScreen),
                getString(R.string.pref_tiltToWake)));

    // The title embeds the trigger percentage from LOW_POWER_MODE_TRIGGER_LEVEL, shown as 0 if the
    // setting is unset.
    mAutoBatterySaverOnTogglePref.setTitle(
        getString(
            R.string.pref_wearAutoBatterySaverOnTitle,
            Settings.Global.getInt(
                mContentResolver, Settings.Global.LOW_POWER_MODE_TRIGGER_LEVEL, 0)));

    // Any nonzero stored value shows the switch checked.
    mAutoBatterySaverOnTogglePref.setChecked(
        Settings.Global.getInt(mContentResolver, Settings.Global.AUTOMATIC_POWER_SAVE_MODE, 0)
            != 0);

    mAutoBatterySaverOnTogglePref.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {

          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            Settings.Global.putInt(
                mContentResolver,
                Settings.Global.AUTOMATIC_POWER_SAVE_MODE,
                (boolean) newValue ? 1 : 0);
            return true;
          }
        });

    // Reflects whether battery saver turns itself off again after charging, read from a global
    // setting that defaults to off.
    mAutoBatterySaverOffTogglePref.setChecked(
        Settings.Global.getInt(
                mContentResolver, "low_power_sticky_auto_disable_enabled", 0)
            != 0);

    mAutoBatterySaverOffTogglePref.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {

          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            Settings.Global.putInt(
                mContentResolver,
                "low_power_sticky_auto_disable_enabled",
                (boolean) newValue ? 1 : 0);
            return true;
          }
        });

    Preference autoBsmOffExplanationPref = findPreference(KEY_PREF_AUTO_BSM_OFF_EXPLANATION);
    // The explanation embeds the sticky auto-disable level, shown as 0 if the setting is unset.
    autoBsmOffExplanationPref.setTitle(
        getString(
            R.string.pref_wearAutoBatterySaverOffExplanation,
            Settings.Global.getInt(
                mContentResolver, "low_power_sticky_auto_disable_level", 0)));

    // One observer instance watches both URIs, so its onChange tells them apart by URI, and the
    // single unregister in onDestroy removes both.
    mContentResolver.registerContentObserver(
        Settings.Global.getUriFor(Settings.Global.AUTOMATIC_POWER_SAVE_MODE),
        /* notifyForDescendants= */ false,
        mBatterySaverSettingsObserver);

    mContentResolver.registerContentObserver(
        Settings.Global.getUriFor("low_power_sticky_auto_disable_enabled"),
        /* notifyForDecendants= */ false,
        mBatterySaverSettingsObserver);
    // Registered here and unregistered in onDestroy.
    IntentFilter batteryChangeFilter = new IntentFilter();
    batteryChangeFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

    // Gives live plugged updates after the one-time sticky read above.
    getContext().registerReceiver(mBatteryReceiver, batteryChangeFilter);

    getPreferenceScreen().setTitle(getString(R.string.pref_batterySaverSettingsTitle));
  }

  @Override
  public final void onDestroy() {
    // Detaches the level listener so that no more reports reach this fragment after it is
    // destroyed.
    mBatterySaverMode.ifPresent(
        (mode) -> ((BatterySaverMode) mode).removeActiveLevelListener(mBatterySaverModeListener));
    mContentResolver.unregisterContentObserver(mBatterySaverSettingsObserver);
    getContext().unregisterReceiver(mBatteryReceiver);

    super.onDestroy();
  }

  /**
   * Keeps the mode, which may be null, and subscribes the level listener if the mode is present.
   * The switch then asks for level 1 when turned on and 0 when turned off, and the level that is
   * reported back redraws it through updateBatterySaverTogglePreference.
   */
  public void setupBatterySaverModeViaModeManager(BatterySaverMode batterySaverMode) {
    Handler mainLooperHandler = new Handler(Looper.getMainLooper());
    mBatterySaverMode = Optional.ofNullable(batterySaverMode);
    mBatterySaverMode.ifPresent(
        (mode) ->
            ((BatterySaverMode) mode)
                .addActiveLevelListener(mainLooperHandler::post, mBatterySaverModeListener));
    mBatterySaverModeTogglePref.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean enabled = (boolean) newValue;
            mBatterySaverMode.ifPresent(
                (mode) -> ((BatterySaverMode) mode).setConfiguredLevel(enabled ? 1 : 0));
            return true;
          }
        });
  }

  /**
   * While plugged in, the switch is greyed out and shown off whatever the level; for example,
   * plugged with level 1 gives disabled and unchecked, while unplugged with level 1 gives enabled
   * and checked.
   */
  public final void updateBatterySaverTogglePreference(boolean enabled) {
    boolean plugged;
    synchronized (mLock) {
      plugged = mPlugged;
    }
    mBatterySaverModeTogglePref.setEnabled(!plugged);
    mBatterySaverModeTogglePref.setChecked(!plugged && enabled);
  }

  final BroadcastReceiver mBatteryReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          // The filter only admits ACTION_BATTERY_CHANGED; the check guards against any other
          // action.
          if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            synchronized (mLock) {
              mPlugged = plugged;
            }
            // Reuses the last reported level, because this broadcast changes only the plugged
            // state.
            updateBatterySaverTogglePreference(mBatterySaverModeLevel == 1);
          }
        }
      };

  public final ContentObserver mBatterySaverSettingsObserver =
      new ContentObserver(Handler.getMain()) {

        @Override
        public void onChange(boolean selfChange, Uri uri) {
          // Only the two registered URIs are handled, and the matching switch is re-read from
          // Settings.Global, where any nonzero value counts as on.
          if (uri.equals(Settings.Global.getUriFor(Settings.Global.AUTOMATIC_POWER_SAVE_MODE))) {
            mAutoBatterySaverOnTogglePref.setChecked(
                Settings.Global.getInt(mContentResolver, Settings.Global.AUTOMATIC_POWER_SAVE_MODE, 0)
                    != 0);
          } else if (uri.equals(
              Settings.Global.getUriFor("low_power_sticky_auto_disable_enabled"))) {
            mAutoBatterySaverOffTogglePref.setChecked(
                Settings.Global.getInt(
                        mContentResolver, "low_power_sticky_auto_disable_enabled", 0)
                    != 0);
          }
        }
      };
}
