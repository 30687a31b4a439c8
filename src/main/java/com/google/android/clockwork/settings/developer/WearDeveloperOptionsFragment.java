/*
 * Builds the wear developer options screen from XML and keeps three switches in step with a shared
 * DeveloperOptions object. Each switch's change listener writes the new value through that object,
 * a system setting, or a property-backed setter. onResume reloads the cached values and applies
 * them to the switches. Between onStart and onStop, a shared-preferences listener re-applies the
 * cached values whenever any key changes. The enhanced debugging switch exists only on userdebug
 * builds.
 */
package com.google.android.clockwork.settings.developer;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemProperties;
import android.provider.Settings;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * The menu providing wear-specific developer options.
 */
public class WearDeveloperOptionsFragment extends SettingsPreferenceFragmentCompat {

  /**
   * Fixed once at class load from the build type. It decides whether the enhanced debugging switch
   * is wired or removed.
   */
  public static final boolean DEBUG = "userdebug".equals(Build.TYPE);
  public SwitchPreference mForceBurnInPref;
  public SwitchPreference mForceAmbientLowBitPref;
  public SwitchPreference mEnhancedDebuggingPref;
  public DeveloperOptions mDeveloperOptions;

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_wear_developer_options);
    // An existing instance is kept, so re-creating the preferences does not lose its cached state.
    if (mDeveloperOptions == null) {
      mDeveloperOptions = new DeveloperOptions(getContext());
    }

    mForceBurnInPref = (SwitchPreference) findPreference("pref_force_burn_in");
    this.mForceBurnInPref.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            mDeveloperOptions.setForceBurnInProtectionEnabled((boolean) newValue);
            Toast.makeText(getContext(), R.string.changed_after_restart, Toast.LENGTH_SHORT).show();
            // Returning true lets the switch store and show the new value.
            return true;
          }
        });

    mForceAmbientLowBitPref =
        (SwitchPreference) findPreference("pref_force_ambient_low_bit");
    this.mForceAmbientLowBitPref.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean enabled = (boolean) newValue;
            // The global setting is written only on a real change, as 1 or 0. The cached field is
            // updated first, so a later re-sync shows the new state.
            if (mDeveloperOptions.forceAmbientLowBit != enabled) {
              mDeveloperOptions.forceAmbientLowBit = enabled;
              Settings.Global.putInt(mDeveloperOptions.context.getContentResolver(),
                  "ambient_low_bit_enabled_dev", mDeveloperOptions.forceAmbientLowBit ? 1 : 0);
            }
            return true;
          }
        });

    mEnhancedDebuggingPref =
        (SwitchPreference) findPreference("pref_enhanced_debugging");
    if (DEBUG) {
      this.mEnhancedDebuggingPref.setOnPreferenceChangeListener(
          new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
              mDeveloperOptions.setEnhancedDebuggingEnabled((boolean) newValue);
              return true;
            }
          });
    } else {
      // Not a userdebug device. Remove the option from Developer Options.
      PreferenceScreen preferenceScreen = getPreferenceScreen();
      // Once this preference is removed, the other DEBUG checks keep later code from setting it.
      preferenceScreen.removePreference(mEnhancedDebuggingPref);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Cached values are refreshed before the switches are set. Burn-in protection is read directly
    // from its system property, defaulting to false.
    mDeveloperOptions.readAmbientConfig();
    mDeveloperOptions.forceBurnInProtection =
        SystemProperties.getBoolean("persist.debug.force_burn_in", false);
    mDeveloperOptions.readEnhancedDebuggingConfig();
    mForceBurnInPref.setChecked(mDeveloperOptions.forceBurnInProtection);
    mForceAmbientLowBitPref.setChecked(mDeveloperOptions.forceAmbientLowBit);
    if (DEBUG) {
      mEnhancedDebuggingPref.setChecked(mDeveloperOptions.enhancedDebugging);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    SharedPreferences.OnSharedPreferenceChangeListener listener =
        new SharedPreferences.OnSharedPreferenceChangeListener() {
          @Override
          public void onSharedPreferenceChanged(
              SharedPreferences sharedPreferences, String updatedKey) {
            // updatedKey is ignored, and every change re-applies all cached values.
            mForceBurnInPref.setChecked(mDeveloperOptions.forceBurnInProtection);
            mForceAmbientLowBitPref.setChecked(mDeveloperOptions.forceAmbientLowBit);
            if (DEBUG) {
              mEnhancedDebuggingPref.setChecked(mDeveloperOptions.enhancedDebugging);
            }
          }
        };
    // Kept in mDeveloperOptions so onStop unregisters this same object. The field also holds a
    // strong reference, which is needed because SharedPreferences does not keep its listeners
    // strongly.
    mDeveloperOptions.listener = listener;
    mDeveloperOptions.sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Unregistering here pairs with onStart, so the listener never updates switches while the
    // screen is stopped.
    mDeveloperOptions.sharedPrefs.unregisterOnSharedPreferenceChangeListener(
        mDeveloperOptions.listener);
  }
}
