/*
 * Builds the watch sound settings screen and ties each switch to its stored value.
 * onCreatePreferences inflates the base layout only when the device has audio output. It then
 * picks one cellular alert layout from whichever broadcast receiver package is installed and
 * enabled, and collects the volume sliders. When the ringer-affects-alarm flag is on, it also
 * binds the mute switches and creates an observer and a receiver. onResume and onPause resume and
 * pause the sliders and register and unregister that observer and receiver as a pair, so both are
 * active only while the screen is visible. Clicking the default ringtone entry launches a picker
 * whose result comes back through mLauncher.
 */
package com.google.android.clockwork.settings.sound;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SoundSettingsFragment extends SettingsPreferenceFragmentCompat {
    /**
     * Cellbroadcast versions in the range from VERSION_CODE_CELLULAR_COMPOSE_AVAILABLE up to but
     * not including VERSION_CODE_MAINLINE_LAST get the compose cellular layout; any other version
     * gets the mainline one.
     */
    static final long VERSION_CODE_CELLULAR_COMPOSE_AVAILABLE = 341710020;
    static final long VERSION_CODE_MAINLINE_LAST = 350000000;
    AudioManager mAudioManager = null;
    public SoundSettingsFragment$SoundSettingsBroadcastReceiver mBroadcastReceiver;
    SoundSettingsFragment$Injector mInjector = new SoundSettingsFragment$Injector();
    public ActivityResultLauncher mLauncher;
    public SwitchPreference mPrefMuteAlarmsWithRinger;
    public SwitchPreference mPrefMuteRinger;
    NotificationManager mNotificationManager;
    public PackageManager mPackageManager;
    public Resources mResources;
    /**
     * Decides whether the mute switches, mSettingsObserver and mBroadcastReceiver are used. It is
     * forced to false when the device lacks audio output, so the lifecycle methods skip them.
     */
    public boolean mRingerModeAffectsAlarmFeatureEnabled;
    RingtonePreference mRingtonePreference;
    public SoundSettingsFragment$SettingsObserver mSettingsObserver;
    /**
     * Holds the first child of each top-level category when that child is a VolumePreference. It
     * is filled once in onCreatePreferences and then driven by onResume and onPause.
     */
    public final List mVolumePreferences = new ArrayList();

    /**
     * Adds the given layout and returns true only if the package is installed and its enabled
     * setting is 0 (default) or 1 (enabled). A disabled or missing package adds nothing and
     * returns false.
     */
    public final boolean addCellularPreferencesIfEnabled(int resourceId, String packageName) {
        try {
            PackageInfo pkginfo = this.mPackageManager.getPackageInfo(packageName, 0);
            if (pkginfo != null) {
                int enabledSetting = this.mPackageManager.getApplicationEnabledSetting(packageName);
                Log.d("SoundSettings", "WEA package '" + packageName + "' enabled:" + enabledSetting);
                if (enabledSetting == 0 || enabledSetting == 1) {
                    addPreferencesFromResource(resourceId);
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Package not installed.
        }
        return false;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.useWearMaterialPreferences = true;
        boolean hasWeaService;
        ActivityResultContracts.StartActivityForResult startActivityForResult = new ActivityResultContracts.StartActivityForResult();
        SoundSettingsFragment$RingtoneAndRingerListener ringtonePickerCallback = new SoundSettingsFragment$RingtoneAndRingerListener();
        ringtonePickerCallback.fragment = this;
        // The launcher is registered while the fragment is being created, as
        // registerForActivityResult requires. It sends picker results to the listener's
        // onActivityResult.
        this.mLauncher = registerForActivityResult(startActivityForResult, ringtonePickerCallback);
        this.mPackageManager = getActivity().getPackageManager();
        // An AudioManager assigned before creation is kept; only a null one is fetched from the
        // activity.
        if (this.mAudioManager == null) {
            this.mAudioManager = (AudioManager) getActivity().getSystemService(AudioManager.class);
        }
        // Resources set earlier through setResources take precedence over the context's own.
        Resources resources = this.mResources;
        if (resources == null) {
            resources = getContext().getResources();
        }
        this.mResources = resources;
        // Framework config flag: whether the ringer mode also affects the alarm stream.
        this.mRingerModeAffectsAlarmFeatureEnabled = resources.getBoolean(17891394);
        // The observer and receiver are only created here. onResume registers them and onPause
        // unregisters them, both under the same flag.
        if (this.mRingerModeAffectsAlarmFeatureEnabled) {
            this.mSettingsObserver = new SoundSettingsFragment$SettingsObserver(this);
            this.mBroadcastReceiver = new SoundSettingsFragment$SoundSettingsBroadcastReceiver(this);
        }
        if (this.mPackageManager.hasSystemFeature("android.hardware.audio.output")) {
            addPreferencesFromResource(R.xml.prefs_sound);
            // Cellular alert layouts are tried in order: the module receiver package first. Only
            // if it is absent or disabled is the other receiver package tried, with a layout
            // chosen by the cellbroadcast APEX version.
            if (!addCellularPreferencesIfEnabled(R.xml.prefs_sound_cellular, "com.android.cellbroadcastreceiver.module")) {
                int resId;
                try {
                    PackageInfo pkginfo = this.mPackageManager.getPackageInfo("com.google.android.cellbroadcast", PackageManager.MATCH_APEX);
                    // For example, version 341710020 selects the compose layout, while 350000000,
                    // or anything below 341710020, selects the mainline one.
                    if (pkginfo != null
                            && pkginfo.getLongVersionCode() >= VERSION_CODE_CELLULAR_COMPOSE_AVAILABLE
                            && pkginfo.getLongVersionCode() < VERSION_CODE_MAINLINE_LAST) {
                        resId = R.xml.prefs_sound_cellular_compose;
                    } else {
                        resId = R.xml.prefs_sound_cellular_mainline;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing APEX falls back to the mainline layout.
                    Log.e("SoundSettings", "CBR apex not found");
                    resId = R.xml.prefs_sound_cellular_mainline;
                }
                hasWeaService = addCellularPreferencesIfEnabled(resId, "com.google.android.cellbroadcastreceiver");
            } else {
                hasWeaService = true;
            }
            Log.d("SoundSettings", "WEA enabled " + hasWeaService);
            // Without an active accessibility volume stream, the accessibility slider is removed,
            // together with its parent when it has one, so no empty category is left behind.
            if (!((AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)).isAccessibilityVolumeStreamActive()) {
                Preference mediaVolumePreference = findPreference("pref_accessibilityVolume");
                if (mediaVolumePreference != null) {
                    PreferenceScreen root = getPreferenceScreen();
                    if (mediaVolumePreference.getParent() != null) {
                        mediaVolumePreference = mediaVolumePreference.getParent();
                    }
                    root.removePreference(mediaVolumePreference);
                }
            }
            PreferenceScreen root = getPreferenceScreen();
            // Only top-level categories are scanned, and only their first child is checked, so a
            // slider in any other position is never paused or resumed.
            for (int i = 0; i < root.getPreferenceCount(); i++) {
                Preference p = root.getPreference(i);
                if ((p instanceof PreferenceCategory) && ((PreferenceCategory) p).getPreferenceCount() > 0 && (((PreferenceCategory) p).getPreference(0) instanceof VolumePreference)) {
                    this.mVolumePreferences.add((VolumePreference) ((PreferenceCategory) p).getPreference(0));
                }
            }
            this.mRingtonePreference = (RingtonePreference) findPreference("pref_watchRingtone");
        } else {
            // Without audio output no layout is added, so there is nothing below to set up.
            this.mRingerModeAffectsAlarmFeatureEnabled = false;
            return;
        }
        Context context = getContext();
        SwitchPreference screenUnlockSoundPreference = (SwitchPreference) findPreference("pref_screenUnlockSound");
        SwitchPreference chargingSoundsPreference = (SwitchPreference) findPreference("pref_chargingSounds");
        this.mPrefMuteAlarmsWithRinger = (SwitchPreference) findPreference("pref_muteAlarmsWithRinger");
        SwitchPreference muteRingerPreference = (SwitchPreference) findPreference("pref_muteRinger");
        this.mPrefMuteRinger = muteRingerPreference;
        boolean muteAlarms = false;
        // An unset value defaults to 1, so both sounds show as enabled when nothing has been
        // stored yet.
        screenUnlockSoundPreference.setChecked(Settings.Global.getInt(getContext().getContentResolver(), "screen_unlock_sound_enabled", 1) == 1);
        chargingSoundsPreference.setChecked(Settings.Global.getInt(getContext().getContentResolver(), "wear_charging_sounds_enabled", 1) == 1);
        SoundSettingsFragment$PreferenceValueSaver screenUnlockSoundSaver =
                new SoundSettingsFragment$PreferenceValueSaver((byte) 0);
        screenUnlockSoundSaver.context = context;
        screenUnlockSoundPreference.setOnPreferenceChangeListener(screenUnlockSoundSaver);
        SoundSettingsFragment$PreferenceValueSaver chargingSoundsSaver = new SoundSettingsFragment$PreferenceValueSaver((byte) 1);
        chargingSoundsSaver.context = context;
        chargingSoundsPreference.setOnPreferenceChangeListener(chargingSoundsSaver);
        // With the flag on, the mute-ringer switch is bound to the ringer mode, and the
        // mute-alarms switch to its global key, where the default of 0 means off.
        if (this.mRingerModeAffectsAlarmFeatureEnabled) {
            // Checked whenever the ringer mode is not normal, which covers both vibrate and
            // silent.
            this.mPrefMuteRinger.setChecked(this.mAudioManager.getRingerModeInternal() != AudioManager.RINGER_MODE_NORMAL);
            SoundSettingsFragment$RingtoneAndRingerListener ringerListener =
                    new SoundSettingsFragment$RingtoneAndRingerListener();
            ringerListener.fragment = this;
            this.mPrefMuteRinger.setOnPreferenceChangeListener(ringerListener);
            if (Settings.Global.getInt(getContext().getContentResolver(), "mute_alarm_stream_with_ringer_mode_user_preference", 0) != 0) {
                muteAlarms = true;
            }
            this.mPrefMuteAlarmsWithRinger.setChecked(muteAlarms);
            SoundSettingsFragment$PreferenceValueSaver muteAlarmsSaver =
                    new SoundSettingsFragment$PreferenceValueSaver((byte) 2);
            muteAlarmsSaver.context = context;
            this.mPrefMuteAlarmsWithRinger.setOnPreferenceChangeListener(muteAlarmsSaver);
        } else {
            // With the flag off, both mute switches and their explanation texts are removed from
            // the screen.
            getPreferenceScreen().removePreference(this.mPrefMuteRinger);
            getPreferenceScreen().removePreference(this.mPrefMuteAlarmsWithRinger);
            getPreferenceScreen().removePreference(findPreference("pref_muteRinger_explanation"));
            getPreferenceScreen().removePreference(findPreference("pref_muteAlarm_explanation"));
        }
        Preference audioAdjustmentPreference = findPreference("pref_audio_adjustment");
        // The summary mentions audio balance only when this system property is true; it defaults
        // to false.
        if (SystemProperties.getBoolean("persist.wear_audio_balance_feature_enabled", false)) {
            audioAdjustmentPreference.setSummary(R.string.pref_audio_adjustment_summary_with_audio_balance);
        } else {
            audioAdjustmentPreference.setSummary(R.string.pref_audio_adjustment_summary);
        }
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // The ring and notifications slider is always removed, along with its parent category when
        // there is one, and the mute switch is retitled to cover both ringer and notifications.
        Preference pref_ringAndNotificationsVolume = findPreference("pref_ringAndNotificationsVolume");
        PreferenceScreen root = getPreferenceScreen();
        if (pref_ringAndNotificationsVolume.getParent() != null) {
            pref_ringAndNotificationsVolume = pref_ringAndNotificationsVolume.getParent();
        }
        root.removePreference(pref_ringAndNotificationsVolume);
        this.mPrefMuteRinger.setTitle(R.string.pref_muteRingerAndNotifications);
        // The explanation is looked up again because the flag-off branch may already have removed
        // it; null means there is nothing left to remove.
        Preference muteRingerExplanation = findPreference("pref_muteRinger_explanation");
        if (muteRingerExplanation != null) {
            preferenceScreen.removePreference(muteRingerExplanation);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Sliders are paused before the observer and receiver are unregistered. Unregistering
        // happens only under the same flag that registered them in onResume.
        Iterator it = this.mVolumePreferences.iterator();
        while (it.hasNext()) {
            ((VolumePreference) it.next()).onPause();
        }
        if (this.mRingerModeAffectsAlarmFeatureEnabled) {
            getActivity().getContentResolver().unregisterContentObserver(this.mSettingsObserver);
            getActivity().unregisterReceiver(this.mBroadcastReceiver);
        }
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        // Only the default ringtone entry opens the picker. The intent targets the package named
        // in a string resource and is filled in by the ringtone preference before launch.
        if (preference instanceof DefaultRingtonePreference) {
            Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
            intent.setPackage(getString(R.string.config_sound_picker_package_name));
            RingtonePreference ringtonePreference = this.mRingtonePreference;
            ringtonePreference.onPrepareRingtonePickerIntent(intent);
            this.mLauncher.launch(intent);
        }
        // Every click, including one that launches the picker, still goes to the superclass
        // handler.
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Iterator it = this.mVolumePreferences.iterator();
        while (it.hasNext()) {
            VolumePreference volumePreference = (VolumePreference) it.next();
            volumePreference.onResume();
        }
        if (this.mRingerModeAffectsAlarmFeatureEnabled) {
            // Only this exact global key is observed, not its descendants.
            getActivity().getContentResolver().registerContentObserver(Settings.Global.getUriFor("mute_alarm_stream_with_ringer_mode_user_preference"), false, this.mSettingsObserver);
            SoundSettingsFragment$SoundSettingsBroadcastReceiver soundSettingsBroadcastReceiver = this.mBroadcastReceiver;
            IntentFilter filter = new IntentFilter("android.media.INTERNAL_RINGER_MODE_CHANGED_ACTION");
            // Registers on the fragment's activity through the receiver's own fragment reference,
            // which is this fragment.
            soundSettingsBroadcastReceiver.fragment.getActivity().registerReceiver(soundSettingsBroadcastReceiver, filter);
            SoundSettingsFragment fragment = soundSettingsBroadcastReceiver.fragment;
            // Ringer changes made while paused sent no broadcast to this receiver, so the switch
            // is re-read on each resume; 2 is RINGER_MODE_NORMAL.
            fragment.mPrefMuteRinger.setChecked(fragment.mAudioManager.getRingerModeInternal() != 2);
        }
    }

    /**
     * Takes effect only if called before onCreatePreferences, which reads mResources once to
     * decide the alarm flag.
     */
    public void setResources(Resources resources) {
        this.mResources = resources;
    }
}
