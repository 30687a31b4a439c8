/*
 * Builds the audio adjustment screen from an XML resource and keeps it in step with two system
 * settings: a mono switch, and a nine-step balance slider that appears only when a system property
 * turns it on. The slider preference writes balance changes itself. This fragment listens for
 * changes to the balance setting, maps each one back to a slider step, moves the slider and
 * announces the new position. The observer registered in onCreatePreferences is removed in
 * onDestroy when the slider field is set.
 */
package com.google.android.clockwork.settings.sound.audioadjustment;

import static com.google.android.clockwork.settings.sound.audioadjustment.AudioAdjustmentConstants.AUDIO_BALANCE_FEATURE_ENABLED_PROPERTY;
import static com.google.android.clockwork.settings.sound.audioadjustment.AudioAdjustmentConstants.MASTER_BALANCE;
import static com.google.android.clockwork.settings.sound.audioadjustment.AudioAdjustmentConstants.MASTER_MONO;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** Fragment to host audio adjustment settings options. */
public class AudioAdjustmentFragment extends SettingsPreferenceFragmentCompat {

  public Context mContext;
  public AudioBalanceSliderPreference mAudioBalanceSliderPreference;

  /**
   * Spoken names for slider steps, indexed by the step value 0 to 8, so the array needs an entry
   * for each step; stays null when the feature is off.
   */
  public String[] mAudioBalanceSliderLabels;

  /**
   * Uses a main-looper handler, so the slider and accessibility updates run on the UI thread. It
   * fires on any change to the balance setting, including writes made by the slider itself, so
   * every move is read back, mapped again and announced.
   */
  public final ContentObserver mMasterBalanceSettingObserver =
      new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
          super.onChange(selfChange);
          float master_balance =
              Settings.System.getFloat(mContext.getContentResolver(), MASTER_BALANCE, 0f);

          int value = MasterBalanceAndSliderValueMapper.masterBalanceToSliderValue(master_balance);
          updateSliderValue(value);
          // The list view exists only while the fragment's view is created; without it the
          // announcement is skipped, but the slider is still updated.
          if (getListView() != null) {
            mInjector.announceForAccessibility(
                getListView(),
                mContext
                    .getResources()
                    .getString(
                        R.string.audio_balance_slider_description, mAudioBalanceSliderLabels[value]));
          }
        }
      };

  /**
   * Routes the accessibility announcement and the system property read through an instance in a
   * public field, so a different Injector can be assigned.
   */
  public Injector mInjector = new Injector();

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    mContext = getContext();

    addPreferencesFromResource(R.xml.prefs_sound_audio_adjustment);

    Preference preference = findPreference("pref_audio_balance_slider_preference");

    // When the property is off, the slider field stays null, which makes updateSliderValue and
    // onDestroy skip their slider work.
    if (mInjector.isAudioBalanceFeatureEnabled()) {
      mAudioBalanceSliderPreference = (AudioBalanceSliderPreference) preference;
      mAudioBalanceSliderLabels =
          mContext.getResources().getStringArray(R.array.audio_balance_labels);
      // A missing setting reads as 0, the centre, which maps to step 4.
      float master_balance =
          Settings.System.getFloat(mContext.getContentResolver(), MASTER_BALANCE, 0f);
      int value = MasterBalanceAndSliderValueMapper.masterBalanceToSliderValue(master_balance);
      updateSliderValue(value);
      mContext
          .getContentResolver()
          .registerContentObserver(
              Settings.System.getUriFor(MASTER_BALANCE), false, mMasterBalanceSettingObserver);
    } else {
      // Removes the whole balance category, so the slider and its left/right label row are hidden
      // together.
      PreferenceScreen screen = getPreferenceScreen();
      PreferenceCategory category = findPreference("pref_category_audio_balance");
      screen.removePreference(category);
    }

    SwitchPreference pref_monoAudio = (SwitchPreference) findPreference("pref_monoAudio");
    // Only a stored 1 checks the switch; a missing value, 0 or any other number leaves it
    // unchecked.
    int masterMono = Settings.System.getInt(getContext().getContentResolver(), MASTER_MONO, 0);
    pref_monoAudio.setChecked((masterMono == 1) ? true : false);
    pref_monoAudio.setOnPreferenceChangeListener(
        (preference1, o) -> {
          // Writes 1 or 0 and returns true so the switch keeps the new state.
          Settings.System.putInt(mContext.getContentResolver(), MASTER_MONO, (Boolean) o ? 1 : 0);
          return true;
        });
  }

  @Override
  public void onDestroy() {
    if (mAudioBalanceSliderPreference != null) {
      mContext.getContentResolver().unregisterContentObserver(mMasterBalanceSettingObserver);
    }
    super.onDestroy();
  }

  /** Updates the slider position to reflect the state. */
  public void updateSliderValue(int value) {
    // No-op while the feature is off, because the slider field was never assigned.
    if (mAudioBalanceSliderPreference != null) {
      mAudioBalanceSliderPreference.setValueInternal(true, value);
      mAudioBalanceSliderPreference.setProgressContentDescription(
          mContext
              .getResources()
              .getString(R.string.audio_balance_slider_description, mAudioBalanceSliderLabels[value]));
    }
  }

  public static class Injector {
    void announceForAccessibility(View v, String msg) {
      v.announceForAccessibility(msg);
    }

    boolean isAudioBalanceFeatureEnabled() {
      return SystemProperties.getBoolean(AUDIO_BALANCE_FEATURE_ENABLED_PROPERTY, false);
    }
  }
}
