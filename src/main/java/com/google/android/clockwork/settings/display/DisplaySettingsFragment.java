/*
 * Builds the watch display settings screen from preference XML, then removes or wires up single
 * entries based on device config, demo mode, installed activities and settings values. Mode
 * objects from the Wear ModeManager and a talkback settings observer send callbacks, posted on the
 * main thread, into updateAlwaysOnScreen and updateBrightnessPref, which redraw the always-on and
 * brightness entries. Listeners are registered in onCreatePreferences and removed in onDestroy,
 * and onResume refreshes the always-on entry. Clicks on the watch face entry and changes to the
 * force-screen-on switch go to DisplaySettingsFragmentListener, which holds a reference back to
 * this fragment.
 */
package com.google.android.clockwork.settings.display;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.AcceptDenySwitchPreferenceCompat;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.MetaDataResolver;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.wear.Sdk;
import com.google.wear.modes.AmbientMode;
import com.google.wear.modes.BatterySaverMode;
import com.google.wear.modes.BedtimeMode;
import com.google.wear.modes.ModeManager;
import com.google.wear.modes.TheaterMode;

import java.util.Optional;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Display settings.
 */
public class DisplaySettingsFragment extends SettingsPreferenceFragmentCompat {
    /**
     * Key of the entry whose title and intent come from a SysUI activity resolved in
     * onCreatePreferences; the entry is removed when that resolution fails.
     */
    static final String KEY_PREF_SPARKLING_WATER = "pref_sparklingWaterSetting";

    private static final String TAG = "DisplaySettingsFragment";
    /**
     * Ignores the level it receives and recomputes the always-on entry, which reads battery saver
     * state from the ambient mode's overridden reasons instead.
     */
    public final Consumer mBatterySaverModeObserver = value -> updateAlwaysOnScreen();
    /**
     * The only observer that keeps the value it receives: it caches the bedtime state for
     * updateBrightnessPref, then refreshes both entries. The cast expects the listener to deliver
     * a Boolean.
     */
    public final Consumer mBedtimeModeObserver =
            enabled -> {
                mBedtimeModeEnabled = (Boolean) enabled;
                updateAlwaysOnScreen();
                updateBrightnessPref();
            };
    /**
     * One instance is shared by ambient and theater mode, so the same object is added to both and
     * removed from both in onDestroy.
     */
    public final Consumer mAlwaysOnScreenObserver = value -> updateAlwaysOnScreen();
    /**
     * Each mode stays empty when ModeManager is unavailable or returns null for it, so every later
     * ifPresent call does nothing, including listener removal in onDestroy.
     */
    public Optional<BatterySaverMode> mBatterySaverMode = Optional.empty();
    public Optional<BedtimeMode> mBedtimeMode = Optional.empty();
    public Optional<AmbientMode> mAmbientMode = Optional.empty();
    public Optional<TheaterMode> mTheaterMode = Optional.empty();
    /**
     * Null until onCreatePreferences finds the entry and the config keeps it; both update methods
     * return early while it is null.
     */
    public AcceptDenySwitchPreferenceCompat mAlwaysOnScreenPref;
    public Preference mBrightnessPreference;
    public boolean mWristOrientationSupported;
    /**
     * Written only by mBedtimeModeObserver, so it stays false until the first bedtime callback
     * arrives.
     */
    public boolean mBedtimeModeEnabled;
    /**
     * Main-looper handler that serves as the executor for the mode listeners (through
     * mHandler::post) and as the delivery thread for the content observer, so every entry update
     * runs on the main thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Fires when the secure talkback setting changes; the new value is not read here but through
     * the ambient mode's overridden reasons in updateAlwaysOnScreen.
     */
    public final ContentObserver mTalkbackObserver =
            new ContentObserver(mHandler) {
                @Override
                public void onChange(boolean selfChange) {
                    updateAlwaysOnScreen();
                }
            };
    @VisibleForTesting
    DisplaySettingsFragment$Injector mInjector;

    /**
     * Reads the wrist orientation system property once per instance, defaulting to false;
     * setWristOrientationSupportedForTest can replace it before onCreatePreferences runs.
     */
    public DisplaySettingsFragment() { 
        mInjector = new DisplaySettingsFragment$Injector();
        mWristOrientationSupported = SystemProperties.getBoolean("config.enable_wristorientation", false);
    }

    /**
     * Runs the no-argument constructor first, so the property read still happens, and then
     * replaces the default injector.
     */
    public DisplaySettingsFragment(DisplaySettingsFragment$Injector injector) { 
        this();

        mInjector = injector;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        // When this returns null, no mode listeners are added and all four Optionals stay empty.
        ModeManager manager = (ModeManager) Sdk.getWearManager(getContext(), ModeManager.class);
        if (manager != null) {
            mAmbientMode = Optional.ofNullable(manager.getAmbientMode());
            mAmbientMode.ifPresent(
                    ambientMode ->
                            ambientMode.addIsActiveListener(mHandler::post, mAlwaysOnScreenObserver));
            mTheaterMode = Optional.ofNullable(manager.getTheaterMode());
            mTheaterMode.ifPresent(
                    theaterMode ->
                            theaterMode.addIsActiveListener(mHandler::post, mAlwaysOnScreenObserver));
            mBedtimeMode = Optional.ofNullable(manager.getBedtimeMode());
            mBedtimeMode.ifPresent(
                    bedtimeMode -> bedtimeMode.addIsActiveListener(mHandler::post, mBedtimeModeObserver));
            mBatterySaverMode = Optional.ofNullable(manager.getBatterySaverMode());
            mBatterySaverMode.ifPresent(
                    batterySaverMode ->
                            batterySaverMode.addActiveLevelListener(
                                    mHandler::post, mBatterySaverModeObserver));
        }
        // Paired with the unregister call in onDestroy; the false argument watches only this exact
        // URI, not its descendants.
        getContext()
                .getContentResolver()
                .registerContentObserver(
                        Settings.Secure.getUriFor("wear_talkback_enabled"), false, mTalkbackObserver);

        // Load the preferences defined in prefs_display.xml
        addPreferencesFromResource(R.xml.prefs_display);
        addPreferencesFromResource(R.xml.prefs_display_customization);

        // Retail entries are added only when the device config requires them and the global demo
        // mode flag is 1; a missing flag counts as 0, so non-demo devices skip them.
        if (getContext().getResources().getBoolean(R.bool.config_retailDisplaySettingsRequired)
                && Settings.Global.getInt(getContext().getContentResolver(), "device_demo_mode", 0) == 1) {
            addPreferencesFromResource(R.xml.prefs_display_retail);
        }

        // Launch the Watchface Activity
        Preference watchFacePref = findPreference("pref_watchface");
        // Each entry gets its own listener instance, which needs the fragment to reach the
        // activity and context.
        DisplaySettingsFragmentListener listener = new DisplaySettingsFragmentListener();
        listener.setFragment(this);
        watchFacePref.setOnPreferenceClickListener(listener);

        // Remove Wrist Orientation preference if not supported
        Preference wristOrientationPref = findPreference("pref_wristOrientation");
        // The entry is removed from the screen rather than hidden, so it is absent for the
        // fragment's lifetime.
        if (!mWristOrientationSupported) {
            getPreferenceScreen().removePreference(wristOrientationPref);
        }

        Preference brightnessPref = findPreference("pref_brightness");
        if (brightnessPref != null) {
            mBrightnessPreference = brightnessPref;
            updateBrightnessPref();
        }

        AcceptDenySwitchPreferenceCompat alwaysOnScreenPref =
                (AcceptDenySwitchPreferenceCompat) findPreference("pref_alwaysOnScreen");
        // The removal config overrides everything else: the entry is removed and
        // mAlwaysOnScreenPref stays null, so updateAlwaysOnScreen does nothing for this fragment.
        if (getContext().getResources().getBoolean(R.bool.config_remove_aod_toggle)) {
            getPreferenceScreen().removePreference(alwaysOnScreenPref);
        } else if (alwaysOnScreenPref != null) {
            mAlwaysOnScreenPref = alwaysOnScreenPref;
            updateAlwaysOnScreen();
            // When the entry is enabled, the user's choice is written to the ambient mode's
            // configured flag; when an override has disabled it, only the broadcast goes out.
            // Returning true lets the switch take the new value.
            alwaysOnScreenPref.setOnPreferenceChangeListener((preference, value) -> {
                boolean isChecked = (Boolean) value;
                if (alwaysOnScreenPref.isEnabled()) {
                    mAmbientMode.ifPresent(ambientMode -> ambientMode.setConfigured(isChecked));
                }
                // The extra is the inverse of the switch; for example, turning it on sends
                // ambient_disabled=false.
                getActivity()
                        .sendBroadcast(
                                new Intent("com.google.android.clockwork.settings.SYNC_AMBIENT_DISABLED")
                                        .putExtra("ambient_disabled", !isChecked));
                return true;
            });
        }

        findPreference("pref_fontSize").setTitle(R.string.display_text_size_title);

        // Same condition as the retail XML load above, so pref_forceScreenOn is looked up only
        // when the retail entries were added.
        if (getContext().getResources().getBoolean(R.bool.config_retailDisplaySettingsRequired)
                && Settings.Global.getInt(getContext().getContentResolver(), "device_demo_mode", 0) == 1) {
            AcceptDenySwitchPreferenceCompat forceScreenOnPref =
                    (AcceptDenySwitchPreferenceCompat) findPreference("pref_forceScreenOn");
            if (forceScreenOnPref != null) {
                // Checked only when all three globals hold the values the listener writes when the
                // switch turns on: disable_aod_while_plugged 0, ambient_plugged_timeout_min -1 and
                // stay_on_while_plugged_in 1. With none of them set, the defaults 1, 0 and 0 leave
                // the switch unchecked.
                forceScreenOnPref.setChecked(
                        Settings.Global.getInt(
                                getContext().getContentResolver(),
                                "disable_aod_while_plugged",
                                1) == 0 && Settings.Global.getInt(
                                getContext().getContentResolver(),
                                "ambient_plugged_timeout_min",
                                0) == -1 && Settings.Global.getInt(
                                getContext().getContentResolver(),
                                "stay_on_while_plugged_in",
                                0) == 1);
                DisplaySettingsFragmentListener forceScreenOnListener = new DisplaySettingsFragmentListener();
                forceScreenOnListener.setFragment(this);
                forceScreenOnPref.setOnPreferenceChangeListener(forceScreenOnListener);
            }
        }

        Preference sparklingWaterPref = findPreference(KEY_PREF_SPARKLING_WATER);
        // Framework string resource naming the SysUI package
        String sysuiPackageName = getActivity().getString(17040231);
        // The action comes from app resources and the package from a framework resource, so the
        // intent is limited to that package.
        String targetAction =
                getActivity().getString(R.string.config_sparklingWaterSettingsAction);
        Intent targetActivityIntent =
                new Intent()
                        .setAction(targetAction)
                        .setPackage(sysuiPackageName)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MetaDataResolver metadataResolver =
                MetaDataResolver.create(getContext(), targetActivityIntent);
        // A null resolver means no metadata was found for the intent, so the entry is removed
        // instead of given a title and intent.
        if (metadataResolver == null) {
            LogUtils.logDebug(TAG, "Failed to resolve SysUI settings metadata");
            getPreferenceScreen().removePreference(sparklingWaterPref);
        } else {
            sparklingWaterPref.setTitle(metadataResolver.getResourceString());
            sparklingWaterPref.setIntent(targetActivityIntent);
        }

        Preference colorThemePref = findPreference("pref_colorTheme");
        // The package comes from a global setting, and queryIntentActivities with no flags only
        // checks whether any activity answers this intent.
        Intent colorPickerIntent = new Intent(getString(R.string.config_sysuiSystemThemeSettingsAction));
        colorPickerIntent.setPackage(
                Settings.Global.getString(getContext().getContentResolver(), "clockwork_sysui_package"));
        boolean hasThemeSettingsActivity =
                !getContext().getPackageManager().queryIntentActivities(colorPickerIntent, 0).isEmpty();
        // Removed when no activity answers or the overlay setting rules it out; otherwise tapping
        // the entry launches the picker intent.
        if (shouldRemoveColorThemeSetting(hasThemeSettingsActivity)) {
            getPreferenceScreen().removePreference(colorThemePref);
        } else {
            colorThemePref.setIntent(colorPickerIntent);
        }

        ScreenTimeoutPreference screenTimeoutPref =
                (ScreenTimeoutPreference) findPreference("pref_screenTimeout");
        if (screenTimeoutPref != null) {
            // The timeout entry receives the parent fragment manager directly through its field.
            screenTimeoutPref.mFragmentManager = getParentFragmentManager();
        }
    }

    @Override
    public final void onDestroy() {
        // Removes exactly the observer instances added in onCreatePreferences, before the
        // superclass teardown runs.
        mAmbientMode.ifPresent(ambientMode -> ambientMode.removeIsActiveListener(mAlwaysOnScreenObserver));
        mTheaterMode.ifPresent(theaterMode -> theaterMode.removeIsActiveListener(mAlwaysOnScreenObserver));
        mBedtimeMode.ifPresent(
                bedtimeMode -> bedtimeMode.removeIsActiveListener(mBedtimeModeObserver));
        mBatterySaverMode.ifPresent(
                batterySaverMode ->
                        batterySaverMode.removeActiveLevelListener(mBatterySaverModeObserver));
        getContext().getContentResolver().unregisterContentObserver(mTalkbackObserver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mode and talkback state can change while the screen is paused, so the always-on entry is
        // recomputed on every resume.
        updateAlwaysOnScreen();
    }

    @VisibleForTesting
    public void setWristOrientationSupportedForTest(boolean isSupported) {
        mWristOrientationSupported = isSupported;
    }

    /**
     * Derives the enabled state, summary and checked state of the always-on entry from the ambient
     * mode's overridden-reasons bitmask, which counts as 0 when ambient mode is absent.
     */
    public final void updateAlwaysOnScreen() {
        // Returns early when the fragment is detached or before the entry has been found.
        if (getContext() == null || mAlwaysOnScreenPref == null) {
            return;
        }
        long activeReasons =
                mAmbientMode.map(ambientMode -> ambientMode.getOverriddenReasons()).orElse(0L);
        // Each flag tests one bit of the mask, read as named: 2 talkback, 4 bedtime, 8 battery
        // saver, 0x10 theater; other bits are ignored.
        boolean talkbackActive =
                (activeReasons & 2L) != 0;
        boolean bedtimeModeActive =
                (activeReasons & 4L) != 0;
        boolean batterySaverModeActive =
                (activeReasons & 8L) != 0;
        boolean theaterModeActive =
                (activeReasons & 0x10L) != 0;
        // Any one set flag disables the entry. For example, reasons 12 sets bits 4 and 8 (bedtime
        // and battery saver), so the entry is disabled.
        mAlwaysOnScreenPref.setEnabled(
                !(bedtimeModeActive
                        || talkbackActive
                        || batterySaverModeActive
                        || theaterModeActive));
        // Summary priority is bedtime, battery saver, talkback, then theater; with reasons 12 the
        // bedtime text wins, and with no flags the summary is empty.
        mAlwaysOnScreenPref.setSummary(
                bedtimeModeActive
                        ? getContext().getResources().getString(R.string.pref_bedtimeModeOnSummary)
                        : batterySaverModeActive
                                ? getContext()
                                        .getResources()
                                        .getString(R.string.pref_batterySaverModeOnSummary)
                                : talkbackActive
                        ? getContext().getResources().getString(R.string.pref_talkbackModeOnSummary)
                        : theaterModeActive
                                ? getContext().getResources().getString(R.string.pref_theaterModeOnSummary)
                                : "");
        // An enabled entry shows the user's configured choice, a disabled one shows whether
        // ambient is actually active, and without ambient mode the switch is unchecked.
        boolean active = false;
        if (mAmbientMode.isPresent()) {
            active =
                    mAlwaysOnScreenPref.isEnabled() ? ((AmbientMode) mAmbientMode.get()).isConfigured() : ((AmbientMode) mAmbientMode.get()).isActive();
        }
        mAlwaysOnScreenPref.setChecked(active);
    }

    /**
     * While mBedtimeModeEnabled is true, disables the brightness entry and shows the bedtime
     * summary; otherwise enables it and clears the summary. Does nothing when detached or before
     * the entry is found.
     */
    public final void updateBrightnessPref() {
        if (getContext() == null || mBrightnessPreference == null) {
            return;
        }
        if (mBedtimeModeEnabled) {
            mBrightnessPreference.setEnabled(false);
            mBrightnessPreference.setSummary(
                    getContext().getResources().getString(R.string.pref_bedtimeModeOnSummary));
        } else {
            mBrightnessPreference.setEnabled(true);
            mBrightnessPreference.setSummary("");
        }
    }

    /**
     * Returns true, meaning remove, when no activity was found, when the secure overlay setting is
     * null or empty, or when it parses to an object with no keys such as {}. A non-empty object,
     * or a value that fails JSON parsing, returns false.
     */
    public boolean shouldRemoveColorThemeSetting(boolean hasConfigOverlayPackage) {
        String themeOverlays =
                Settings.Secure.getString(getContext().getContentResolver(), "theme_customization_overlay_packages");
        if (TextUtils.isEmpty(themeOverlays) || !hasConfigOverlayPackage) {
            return true;
        }
        try {
            JSONObject json = new JSONObject(themeOverlays);
            if (json.length() == 0) {
                return true;
            }
        } catch (JSONException e) { // ignored
            return false;
        }
        return false;
    }
}
