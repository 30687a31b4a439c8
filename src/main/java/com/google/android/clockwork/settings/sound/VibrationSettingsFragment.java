/*
 * Builds the watch's vibration settings screen and keeps it in step with the system vibration
 * settings. onCreatePreferences picks one of two layouts. With amplitude control there is a main
 * on/off switch plus per-category groups, each kept only when the categorical controller enables
 * it. Without amplitude control there is a radio group of preset patterns, and the current choice
 * is inferred from the stored default pattern. Optional switches for rotary input, off-body
 * silence, the accessibility vibration watch and active unlock are removed when the device or a
 * flag cannot support them, and the matching fields are nulled so later code skips them.
 * VibrationPreferenceListener reads the public fields, writes settings and records a pending radio
 * mode that onPause persists, while onResume and onPause register and unregister an observer that
 * refreshes the screen whenever VIBRATE_ON changes.
 */
package com.google.android.clockwork.settings.sound;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.input.InputManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.InputDevice;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.DefaultMuteWhenOffBodyConfig;
import com.google.android.clockwork.settings.MuteWhenOffBodyConfig;
import com.google.android.clockwork.settings.apps.VibrationModeConfig;
import com.google.android.clockwork.settings.common.MetaDataResolver;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.vibration.CategoricalVibrationSettingsController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Vibration settings fragment. */
public class VibrationSettingsFragment extends SettingsPreferenceFragmentCompat {

    /**
     * A single full-scale tick, played by the settings observer each time it sees vibration
     * switched on.
     */
    public static final VibrationEffect WEAR_LIST_TICK_VIBRATION = VibrationEffect.startComposition()
        .addPrimitive(VibrationEffect.Composition.PRIMITIVE_TICK, 1.0f /* scale */)
        .compose();

    /** Key of preference group for alarm vibration settings. */
    static final String KEY_PREF_ALARM_VIBRATION_GROUP = "pref_alarm_vibration_settings_group";

    /** Key of preference group for call vibration settings. */
    static final String KEY_PREF_CALL_VIBRATION_GROUP = "pref_call_vibration_settings_group";

    /** Key of preference group for notification vibration settings. */
    static final String KEY_PREF_NOTIFICATION_VIBRATION_GROUP =
            "pref_notifications_vibration_settings_group";

    /** Key of preference group for interactive haptic vibration settings. */
    static final String KEY_PREF_INTERACTIVE_HAPTIC_GROUP =
            "pref_interactive_haptics_settings_group";

    /**
     * Lookup table to get the corresponding preference group key based on vibration group id.
     */
    public static final Map VIB_GROUP_ID_TO_PREF_GROUP_KEY =
            Map.of(
                    2,
                            KEY_PREF_ALARM_VIBRATION_GROUP,
                    0,
                            KEY_PREF_CALL_VIBRATION_GROUP,
                    1,
                            KEY_PREF_NOTIFICATION_VIBRATION_GROUP,
                    3,
                            KEY_PREF_INTERACTIVE_HAPTIC_GROUP);

    /**
     * Present only in the amplitude-control layout and null in the legacy layout, which is why
     * updateVibrationSeekbarPreference checks it.
     */
    public SwitchPreference mEnabledPreference;
    /**
     * Shown only while vibration is off, and set to null once any vibration group is enabled.
     */
    public PreferenceCategory mDescriptionOffPreference;
    /**
     * Null whenever the layout, the group logic or the rotary check removes the switch, so every
     * user null-checks it.
     */
    public SwitchPreference mVibrateForRotaryInputPref;
    public SwitchPreference mVibrateForActiveUnlockPref;
    public Preference mVibrationWatchPreference;
    public MuteWhenOffBodyConfig mSilenceWhenNotWornConfig;
    public Vibrator mVibrator;

    public SensorManager mSensorManager;
    /**
     * Built in onCreatePreferences; its lock guards reads and writes of the stored default
     * pattern.
     */
    public VibrationModeConfig mVibrationModeConfig;
    public ContentResolver mContentResolver;
    /**
     * Created only in the amplitude-control branch, so the lifecycle methods skip it in the legacy
     * layout.
     */
    public CategoricalVibrationSettingsController mCategoricalController;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context themedContext = getActivity();
        Resources resources = themedContext.getResources();
        // The config's fields are filled in directly here. Its lock object must exist before any
        // synchronized use, including the legacy read below and the write in onPause.
        VibrationModeConfig modeConfig = new VibrationModeConfig();
        modeConfig.mLock = new Object();
        modeConfig.mResources = resources;
        modeConfig.mResolver = themedContext.getContentResolver();
        mVibrationModeConfig = modeConfig;
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        mContentResolver = getContext().getContentResolver();
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // An empty screen is installed first so the resource files loaded below add their
        // preferences into it.
        PreferenceScreen screen =
                getPreferenceManager().createPreferenceScreen(getContext());
        screen.setTitle(R.string.pref_vibration);
        setPreferenceScreen(screen);
        Context context = getContext();
        mSilenceWhenNotWornConfig = (MuteWhenOffBodyConfig) DefaultMuteWhenOffBodyConfig.INSTANCE.get(context);

        if (mVibrator.hasAmplitudeControl()) {
            addPreferencesFromResource(R.xml.prefs_vibration);
            mVibrateForRotaryInputPref = (SwitchPreference) findPreference("pref_vibrateForRotaryInput");
            mEnabledPreference = (SwitchPreference) findPreference("pref_vibration_switch");
            // An unset VIBRATE_ON counts as on.
            final boolean hapticFeedbackSettingsEnabled =
                    (Settings.System.getInt(mContentResolver, Settings.System.VIBRATE_ON, 1) == 1);

            mCategoricalController = new CategoricalVibrationSettingsController(getContext());

            // Pairs each vibration group id with the group found under its key, so the controller
            // can decide which of these to keep.
            Map<Integer, PreferenceGroup> vibrationPreferenceGroups = new HashMap<>();

            for (Integer vibGroupId : (Set<Integer>) VIB_GROUP_ID_TO_PREF_GROUP_KEY.keySet()) {
                vibrationPreferenceGroups.put(
                        vibGroupId,
                        (PreferenceGroup)
                                screen.findPreference(
                                        ((String) VIB_GROUP_ID_TO_PREF_GROUP_KEY.get(vibGroupId))));
            }

            final Set<PreferenceGroup> enabledVibrationGroups =
                    mCategoricalController.loadSettings(
                            vibrationPreferenceGroups, hapticFeedbackSettingsEnabled);
            mDescriptionOffPreference =
                    (PreferenceCategory) findPreference("pref_vibrationLevel_descriptionOff");

            // Groups missing from the returned set are removed. For example, if only the call and
            // notification groups come back, the alarm and interactive haptics groups are dropped.
            Iterator<PreferenceGroup> iterator = vibrationPreferenceGroups.values().iterator();
            while (iterator.hasNext()) {
                PreferenceGroup prefGroup = iterator.next();
                if (!enabledVibrationGroups.contains(prefGroup)) {
                    screen.removePreference(prefGroup);
                }
            }

            if (!enabledVibrationGroups.isEmpty()) {
                // Use pref_vibrationLevel_descriptionOff to indicate the hapticFeedbackSettings are
                // turned off
                screen.removePreference(mDescriptionOffPreference);
                mDescriptionOffPreference =  null;

                // Nulling these fields makes updateVibrationSeekbarPreference and the rotary check
                // below skip them.
                screen.removePreference(mVibrateForRotaryInputPref);
                mVibrateForRotaryInputPref = null;
            }

            PreferenceGroup categoryToShowPreferenceGroup = getPreferenceScreen();
            // Runs after the removals above, so only preferences still on screen are touched; the
            // active unlock and watch fields are assigned only later in this method.
            updateVibrationSeekbarPreference(hapticFeedbackSettingsEnabled);
            {
                Preference enabledPref = mEnabledPreference;
                enabledPref.setOnPreferenceChangeListener(
                        new VibrationPreferenceListener((byte) 3).initWith(this));

                categoryToShowPreferenceGroup.addPreference(enabledPref);
            }

            {
                final SwitchPreference switchPreference =
                        (SwitchPreference) findPreference("pref_silenceWhenNotWorn");
                // The true argument asks for the wake-up variant of the low-latency off-body
                // sensor. Only if that sensor exists is the switch wired to the stored mute
                // setting.
                if (mSensorManager.getDefaultSensor(Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT, true)
                        != null) {
                    switchPreference.setChecked(mSilenceWhenNotWornConfig.isMuteWhenOffBodyEnabled());
                    switchPreference.setOnPreferenceChangeListener(
                            new VibrationPreferenceListener((byte) 0).initWith(this));
                } else {
                    // Don't show a switch that cannot function
                    getPreferenceScreen().removePreference(switchPreference);
                }
            }
        } else {
            addPreferencesFromResource(R.xml.prefs_vibration_legacy);
            mVibrateForRotaryInputPref = (SwitchPreference) findPreference("pref_vibrateForRotaryInput");
            {
                PreferenceScreen legacyScreen = getPreferenceScreen();
                {
                    // Each radio button's entry value is the decimal form of an intensity
                    // constant: double maps to HIGH, long to MEDIUM, normal to LOW and off to OFF.
                    // checkByEntryValue matches on it, and onCheckedChanged parses it back.
                    RadioButtonPreferenceCompat pref =
                            (RadioButtonPreferenceCompat) findPreference("pref_vibrationLevel_double");
                    pref.mEntryValue =
                            Integer.toString(Vibrator.VIBRATION_INTENSITY_HIGH);
                }
                {
                    RadioButtonPreferenceCompat pref =
                            (RadioButtonPreferenceCompat) findPreference("pref_vibrationLevel_long");
                    pref.mEntryValue =
                            Integer.toString(Vibrator.VIBRATION_INTENSITY_MEDIUM);
                }
                {
                    RadioButtonPreferenceCompat pref =
                            (RadioButtonPreferenceCompat) findPreference("pref_vibrationLevel_normal");
                    pref.mEntryValue =
                            Integer.toString(Vibrator.VIBRATION_INTENSITY_LOW);
                }
                {
                    RadioButtonPreferenceCompat pref =
                            (RadioButtonPreferenceCompat) findPreference("pref_vibrationLevel_off");
                    pref.mEntryValue =
                            Integer.toString(Vibrator.VIBRATION_INTENSITY_OFF);
                }

                RadioGroupPreferenceScreenHelperCompat helper =
                        new RadioGroupPreferenceScreenHelperCompat(legacyScreen);
                helper.mBaseScreen = legacyScreen;
                {
                    // The mode is inferred by comparing the stored default_vibration pattern with
                    // the three resource patterns. A value equal to config_default_vibration_long
                    // selects MEDIUM, an unset value falls back to the default pattern and selects
                    // LOW, and anything unmatched selects OFF.
                    int mode = Vibrator.VIBRATION_INTENSITY_MEDIUM;
                    VibrationModeConfig config = mVibrationModeConfig;
                    String lightModePattern =
                            config.mResources.getString(R.string.config_default_vibration_double);
                    String regularModePattern =
                            config.mResources.getString(R.string.config_default_vibration_long);
                    String defaultModePattern = config.mResources.getString(R.string.config_default_vibration);
                    String pattern;
                    // Read under the config lock, the same lock onPause holds while writing this
                    // key.
                    synchronized (config.mLock) {
                        pattern = Settings.Global.getString(config.mResolver, "default_vibration");
                        if (pattern == null) {
                            pattern = defaultModePattern;
                        }
                    }
                    if (lightModePattern.equals(pattern)) {
                        mode = Vibrator.VIBRATION_INTENSITY_HIGH;
                    } else if (regularModePattern.equals(pattern)) {
                        mode = Vibrator.VIBRATION_INTENSITY_MEDIUM;
                    } else if (defaultModePattern.equals(pattern)) {
                        mode = Vibrator.VIBRATION_INTENSITY_LOW;
                    } else {
                        mode = Vibrator.VIBRATION_INTENSITY_OFF;
                    }
                    helper.checkByEntryValue(mode);
                    // Same visibility rule as onCheckedChanged: the dependent switches hide when
                    // the mode is OFF.
                    if (mVibrateForRotaryInputPref != null) {
                        mVibrateForRotaryInputPref.setVisible(mode != Vibrator.VIBRATION_INTENSITY_OFF);
                    }
                    if (mVibrateForActiveUnlockPref != null) {
                        mVibrateForActiveUnlockPref.setVisible(mode != Vibrator.VIBRATION_INTENSITY_OFF);
                    }
                    if (mVibrationWatchPreference != null) {
                        mVibrationWatchPreference.setVisible(mode != Vibrator.VIBRATION_INTENSITY_OFF);
                    }
                }
                // Kind 2 is registered only as the radio group listener, so selections arrive at
                // onCheckedChanged.
                helper.mListener = new VibrationPreferenceListener((byte) 2).initWith(this);
            }
        }

        Preference watchPreference = findPreference("pref_accessibility_vibration_watch");
        // The vibration watch entry is kept only when this system property is true. Otherwise it
        // is removed and the field nulled, which also stops updateVibrationSeekbarPreference from
        // writing its setting.
        if (SystemProperties.getBoolean("persist.a11y_vibration_watch_feature_enabled", false)) {
            mVibrationWatchPreference = watchPreference;
        } else {
            getPreferenceScreen().removePreference(watchPreference);
            mVibrationWatchPreference = null;
        }

        if (mVibrateForRotaryInputPref != null) {
            // Rotary haptics need a rotary encoder and a configured scroll haptic spacing
            boolean hasExternalRotaryInputDevice;
            {
                Context c = getContext();
                InputManager inputManager = c.getSystemService(InputManager.class);
                // Scans the input devices for one with a rotary encoder source and stops at the
                // first match.
                int[] devices = inputManager.getInputDeviceIds();
                boolean hasRotaryInput = false;
                for (int i = 0; i < devices.length; i++) {
                    InputDevice device = inputManager.getInputDevice(devices[i]);
                    if ((device.getSources() & InputDevice.SOURCE_ROTARY_ENCODER) != 0) {
                        hasRotaryInput = true;
                        break;
                    }
                }
                // A rotary device alone is not enough: a scroll haptic spacing of zero or less
                // also counts as no rotary input, and the switch is removed.
                if (!hasRotaryInput
                        || c.getResources()
                        .getDimensionPixelSize(
                                com.google.android.apps.wearable.settings.R.dimen.config_viewRotaryScrollHapticSpacing)
                        <= 0) {
                    hasRotaryInput = false;
                }
                hasExternalRotaryInputDevice = hasRotaryInput;
            }
            if (hasExternalRotaryInputDevice) {
                // Checked when the stored hardware feedback intensity is nonzero. When it is
                // unset, the vibrator's default intensity for hardware feedback decides.
                mVibrateForRotaryInputPref.setChecked(Settings.System.getInt(getActivity().getContentResolver(),
                        Settings.System.HARDWARE_HAPTIC_FEEDBACK_INTENSITY, /* def= */
                        mVibrator.getDefaultVibrationIntensity(VibrationAttributes.USAGE_HARDWARE_FEEDBACK)) != 0);
                mVibrateForRotaryInputPref.setOnPreferenceChangeListener(
                        new VibrationPreferenceListener((byte) 1).initWith(this));
            } else {
                getPreferenceScreen().removePreference(mVibrateForRotaryInputPref);
                mVibrateForRotaryInputPref = null;
            }
        }
        // Active Unlock Vibration
        mVibrateForActiveUnlockPref =
                (SwitchPreference) findPreference("pref_vibrate_for_active_unlock");
        // If the loaded layout has no such switch there is nothing left to set up, so the method
        // ends here.
        if (mVibrateForActiveUnlockPref == null) {
            return;
        }
        // The intent names the active unlock settings activity in a specific package, and that
        // activity's metadata supplies the switch title.
        Intent unlockIntent =
                new Intent("com.google.android.gms.trustagent.activeunlock.associated.ui.activity.ActiveUnlockSettingsActivity.START")
                        .setPackage("com.google.android.gms")
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        MetaDataResolver metaDataResolver =
                MetaDataResolver.create(getContext(), unlockIntent);
        String unlockTitle = null;
        // A title is looked up only when the device declares the active unlock feature and the
        // resolver could be created. If either check fails, the title stays null and the switch is
        // removed.
        if (getContext().getPackageManager().hasSystemFeature("com.google.android.clockwork.active_unlock")
                && metaDataResolver != null) {
            unlockTitle = metaDataResolver.getResourceString();
        }
        if (unlockTitle != null) {
            mVibrateForActiveUnlockPref.setTitle(unlockTitle);
            // An unset global value counts as enabled, which fits the listener's writes of 1 or 0.
            mVibrateForActiveUnlockPref.setChecked(
                    Settings.Global.getInt(
                            getActivity().getContentResolver(),
                            "wear_vibrate_for_active_unlock",
                            1)
                            != 0);
            mVibrateForActiveUnlockPref.setOnPreferenceChangeListener(
                    new VibrationPreferenceListener((byte) 4).initWith(this));
        } else {
            getPreferenceScreen().removePreference(mVibrateForActiveUnlockPref);
            mVibrateForActiveUnlockPref = null;
        }
    }

    static class Injector {

        public Injector() {
        }
    }

    Injector mInjector = new Injector();
    /**
     * The radio mode chosen in the legacy layout but not yet saved; null means nothing is pending.
     * onCheckedChanged writes it under mLock, and onPause consumes it under mLock.
     */
    public volatile Integer mPendingVibrationModeToSave = null;
    public final Object mLock = new Object();

    public VibrationSettingsFragment() {
        // The observer runs on the main looper. It is registered only between onResume and
        // onPause, after onCreatePreferences has set mContentResolver.
        mSettingsContentObserver =
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public final void onChange(boolean selfChange, Uri uri) {
                        boolean enabled =
                                Settings.System.getInt(mContentResolver, Settings.System.VIBRATE_ON, 1)
                                        == 1;
                        if (enabled) {
                            if (mVibrator != null) {
                                // Any touch vibration in progress is cancelled before the tick.
                                // The flags make the tick read fresh settings and ignore the
                                // interruption policy.
                                mVibrator.cancel(VibrationAttributes.USAGE_TOUCH);
                                VibrationAttributes attrs =
                                        new VibrationAttributes.Builder()
                                                .setUsage(VibrationAttributes.USAGE_TOUCH)
                                                .setFlags(VibrationAttributes.FLAG_INVALIDATE_SETTINGS_CACHE
                                                        | VibrationAttributes.FLAG_BYPASS_INTERRUPTION_POLICY)
                                                .build();
                                mVibrator.vibrate(WEAR_LIST_TICK_VIBRATION, attrs);
                            }
                        }
                        // Each categorical setting follows the global toggle, and then the
                        // screen's visibility is refreshed.
                        if (mCategoricalController != null) {
                            CategoricalVibrationSettingsController controller = mCategoricalController;
                            if (controller.mAvailableSettings != null) {
                                controller.mAvailableSettings.forEach(s -> s.applyFromGlobalToggle(enabled));
                            }
                        }
                        updateVibrationSeekbarPreference(enabled);
                    }
                };
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Takes mLock and then config.mLock; any code needing both must take them in this order to
        // avoid deadlock.
        synchronized (mLock) {

            if (mPendingVibrationModeToSave != null) {
                VibrationModeConfig config = mVibrationModeConfig;
                int mode = mPendingVibrationModeToSave;
                // Stores the pending mode's pattern as default_vibration. HAPTIC_FEEDBACK_ENABLED
                // is set to 0 only when the mode is OFF and to 1 for any other mode.
                String pattern = config.getVibrationPatternForMode(mode);
                synchronized (config.mLock) {
                    Settings.Global.putString(
                            config.mResolver,
                            "default_vibration",
                            pattern);
                    Settings.System.putInt(
                            config.mResolver,
                            Settings.System.HAPTIC_FEEDBACK_ENABLED,
                            (mode == Vibrator.VIBRATION_INTENSITY_OFF) ? 0 : 1);
                }
                // Clearing the field means a later pause with no new selection writes nothing.
                mPendingVibrationModeToSave = null;
            }
        }
        // Undoes the registration made in onResume, and the controller then stops observing.
        mContentResolver.unregisterContentObserver(mSettingsContentObserver);
        if (mCategoricalController != null) {
            mCategoricalController.stopObservingUpdates();
        }
    }

    /**
     * Syncs the main switch and shows or hides the dependent preferences for the given on/off
     * state, skipping any field left null. With enabled false, the description appears and the
     * rotary, active unlock and watch entries hide. The watch feature setting is also written as
     * 0, so this call changes a setting, not just the screen.
     */
    public final void updateVibrationSeekbarPreference(boolean enabled) {
        if (mEnabledPreference != null) {
            mEnabledPreference.setChecked(enabled);
        }
        if (mDescriptionOffPreference != null) {
            mDescriptionOffPreference.setVisible(!enabled);
        }
        if (mVibrateForRotaryInputPref != null) {
            mVibrateForRotaryInputPref.setVisible(enabled);
        }
        if (mVibrateForActiveUnlockPref != null) {
            mVibrateForActiveUnlockPref.setVisible(enabled);
        }
        if (mVibrationWatchPreference != null) {
            mVibrationWatchPreference.setVisible(enabled);
            if (!enabled) {
                Settings.Global.putInt(
                        mContentResolver, "a11y_vibration_watch_enabled", 0);
            }
        }
    }

    /**
     * Reads VIBRATE_ON again because it may have changed while paused, then refreshes the screen
     * and the categorical settings before observing starts. The observer is registered for all
     * users and for descendant URIs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean enabled = Settings.System.getInt(mContentResolver, Settings.System.VIBRATE_ON, 1) == 1;
        updateVibrationSeekbarPreference(enabled);
        mContentResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.VIBRATE_ON), true, mSettingsContentObserver,
                UserHandle.USER_ALL);
        if (mCategoricalController != null) {
            CategoricalVibrationSettingsController controller = mCategoricalController;
            if (controller.mAvailableSettings != null) {
                controller.mAvailableSettings.forEach(s -> s.applyFromGlobalToggle(enabled));
            }
            mCategoricalController.startObservingUpdates();
        }
    }

    /**
     * Created in the constructor, registered in onResume and unregistered in onPause.
     */
    public final ContentObserver mSettingsContentObserver;
}
