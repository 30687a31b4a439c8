/*
 * Lets the user turn screen magnification on or off, turn its edge haptics on or off, and choose a
 * magnification scale, storing each choice in Settings.Secure. onCreatePreferences loads the
 * preference XML, reads the current secure values into the two switches and the slider, and
 * attaches change listeners that write user changes straight back. Slider positions map to entries
 * of a scale resource array, and the labels shown are built from those values. Two content
 * observers keep the switches in step when the enable and edge-haptic settings change elsewhere,
 * and onDestroy unregisters them.
 */
package com.google.android.clockwork.settings.display.magnification;

import android.content.ContentResolver;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearInlineSliderPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.common.SettingsDataPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.HashMap;
import java.util.Map;


/** Settings fragment for display magnification. */
public class MagnificationSettingsFragment extends SettingsPreferenceFragmentCompat {
  /**
   * Both observers are created and registered at the end of onCreatePreferences and unregistered
   * in onDestroy; they stay null if setup returned early.
   */
  public ContentObserver mMagnificationSettingObserver;
  public ContentObserver mEdgeHapticSettingObserver;
  /**
   * Cached from the context in onCreatePreferences and used by the listeners, the observers and
   * onDestroy, so it must be set before any of them runs.
   */
  public ContentResolver mContentResolver;

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    mContentResolver = getContext().getContentResolver();
    addPreferencesFromResource(R.xml.perfs_magnification);
    WearSwitchPreference magnificationPref = findPreference("pref_accessibility_magnification");
    // Turning magnification on or off also writes 1 to the edge-haptic key when that key has no
    // value yet, so a first-time user gets haptics on; an existing 0 is left alone. Returning true
    // lets the switch take its new state.
    magnificationPref.setOnPreferenceChangeListener(
        (pref, newValue) -> {
          // Edge haptics default to on the first time magnification is toggled.
          String edgeHaptic =
              Settings.Secure.getString(
                  mContentResolver, "accessibility_display_magnification_edge_haptic_enabled");
          if (edgeHaptic == null || edgeHaptic.isEmpty()) {
            Settings.Secure.putInt(
                mContentResolver, "accessibility_display_magnification_edge_haptic_enabled", 1);
          }
          Settings.Secure.putInt(
              mContentResolver,
              "accessibility_display_magnification_enabled",
              ((boolean) newValue ? 1 : 0));
          return true;
        });
    magnificationPref.setChecked(
        Settings.Secure.getInt(mContentResolver, "accessibility_display_magnification_enabled", 0)
            == 1);

    WearSwitchPreference edgeHapticPref = findPreference("pref_magnification_edge_haptic");
    edgeHapticPref.setOnPreferenceChangeListener(
        (pref, newValue) -> {
          Settings.Secure.putInt(
              mContentResolver,
              "accessibility_display_magnification_edge_haptic_enabled",
              ((boolean) newValue ? 1 : 0));
          return true;
        });
    edgeHapticPref.setChecked(
        Settings.Secure.getInt(
                mContentResolver, "accessibility_display_magnification_edge_haptic_enabled", 0)
            == 1);

    WearInlineSliderPreference sliderPref =
        (WearInlineSliderPreference) findPreference("pref_magnification_size_slider");
    SettingsDataPreference sliderSummaryPref =
        (SettingsDataPreference) findPreference("pref_magnification_size_slider_summary");
    // Each scale value becomes a formatted label; an item that can't be read as a float falls back
    // to 1.5.
    TypedArray entryValuesArray =
        getResources().obtainTypedArray(R.array.magnification_size_values);
    CharSequence[] entries = new CharSequence[entryValuesArray.length()];
    for (int i = 0; i < entryValuesArray.length(); ++i) {
      Float value = entryValuesArray.getFloat(i, 1.5F);
      entries[i] = getString(R.string.magnification_size_value, value);
    }
    if (entries.length != entryValuesArray.length() && entries.length < 1) {
      android.util.Log.e("MagnificationSettingsFragment", 
          "Magnification size label and value should have the same size and not be empty.");
      return;
    }
    // Maps each scale value to its label and index.
    Map<Float, Pair<CharSequence, Integer>> valueToLabel = new HashMap<>();
    // Float keys match only on exact equality, and if two items hold the same value the later
    // index replaces the earlier one.
    for (int i = 0; i < entries.length; i++) {
      valueToLabel.put(entryValuesArray.getFloat(i, 1.5F), new Pair<>(entries[i], i));
    }
    Pair<CharSequence, Integer> labelValuePair =
        valueToLabel.get(
            Settings.Secure.getFloat(
                mContentResolver, "accessibility_display_magnification_scale", 1.5F));
    // A stored scale that isn't one of the array values, such as 1.7 when the array holds only 1.5
    // and 2.0, falls back to the first entry's label and index.
    if (labelValuePair == null) {
      labelValuePair = new Pair<>(entries[0], 0);
    }
    // Slider positions are one more than the entry index, so with three entries the range is 0 to
    // 3 and index 1 shows as position 2; position 0 has no entry.
    sliderPref.setMinValue(0.0F);
    sliderPref.setMaxValue(entries.length);
    sliderPref.setSliderIncrement();
    sliderPref.setValueInternal(true, labelValuePair.second + 1);
    sliderPref.setProgressStateDescription((String) labelValuePair.first);
    sliderPref.setIncrementContentDescription(getString(
        R.string.increase_magnification_size));
    sliderPref.setDecrementContentDescription(getString(
        R.string.decrease_magnification_size));
    sliderSummaryPref.setLayoutResource(R.layout.settings_data_preference_centered);
    sliderSummaryPref.setTitle(labelValuePair.first);
    sliderPref.setOnPreferenceChangeListener(
        (pref, newValue) -> {
          // Turns a slider position back into an index: position 2 gives index 1, while position 0
          // gives -1 and is rejected by returning false, which leaves the stored scale and the
          // labels unchanged.
          int i = ((Float) newValue).intValue() - 1;
          if ((i < 0) || (i >= entries.length)) {
            return false;
          }
          String newLabel = (String) entries[i];
          Float value = entryValuesArray.getFloat(i, 1.5F);
          Settings.Secure.putFloat(
              mContentResolver, "accessibility_display_magnification_scale", value);
          sliderSummaryPref.setTitle(newLabel);
          sliderPref.setProgressStateDescription(newLabel);
          return true;
        });

    // A handler on the main looper makes onChange run on the UI thread, where the switch is
    // updated; the setting is re-read rather than taken from the notification.
    mMagnificationSettingObserver =
        new ContentObserver(new Handler(Looper.getMainLooper())) {
          @Override
          public void onChange(boolean change, Uri uri) {
            super.onChange(change);
            WearSwitchPreference magnificationPref =
                findPreference("pref_accessibility_magnification");
            magnificationPref.setChecked(
                Settings.Secure.getInt(
                        mContentResolver, "accessibility_display_magnification_enabled", 0)
                    == 1);
          }
        };
    mEdgeHapticSettingObserver =
        new ContentObserver(new Handler(Looper.getMainLooper())) {
          @Override
          public void onChange(boolean change, Uri uri) {
            super.onChange(change);
            WearSwitchPreference edgeHapticPref = findPreference("pref_magnification_edge_haptic");
            edgeHapticPref.setChecked(
                Settings.Secure.getInt(
                        mContentResolver,
                        "accessibility_display_magnification_edge_haptic_enabled",
                        0)
                    == 1);
          }
        };
    // Only the enable and edge-haptic keys are watched, without descendants, so an outside change
    // to the scale does not move the slider while this screen is open.
    mContentResolver.registerContentObserver(
        Settings.Secure.getUriFor("accessibility_display_magnification_enabled"),
        false,
        mMagnificationSettingObserver);
    mContentResolver.registerContentObserver(
        Settings.Secure.getUriFor("accessibility_display_magnification_edge_haptic_enabled"),
        false,
        mEdgeHapticSettingObserver);
  }

  @Override
  public final void onDestroy() {
    // The null checks cover the case where onCreatePreferences returned before the observers were
    // created.
    if (mMagnificationSettingObserver != null) {
      mContentResolver.unregisterContentObserver(mMagnificationSettingObserver);
    }
    if (mEdgeHapticSettingObserver != null) {
      mContentResolver.unregisterContentObserver(mEdgeHapticSettingObserver);
    }
    super.onDestroy();
  }
}
