/*
 * Saves a new pick from an engine's language list as that engine's locale preference, then has the
 * fragment re-read the engine's default voice. A pick equal to the stored value changes nothing,
 * and the empty value of the first "use system" entry is saved as a null locale.
 */
package com.google.android.clockwork.settings.accessibility.tts;

import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.util.Objects;

/** Stores the engine's locale preference when a different language is chosen. */
public final class LocalePreferenceChangeListener
    implements Preference.OnPreferenceChangeListener {

  ListPreference listPreference;

  TtsServiceFragment fragment;

  LocalePreferenceChangeListener(TtsServiceFragment fragment, ListPreference listPreference) {
    this.fragment = fragment;
    this.listPreference = listPreference;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object value) {
    if (!Objects.equals(listPreference.getValue(), value)) {
      CharSequence charSequence = (CharSequence) value;

      fragment.mEnginesHelper.updateLocalePrefForEngine(
          fragment.mEngine,
          TextUtils.isEmpty(charSequence)
              ? null : fragment.mEnginesHelper.parseLocaleString(charSequence.toString()));
      fragment.checkDefaultLocale();
    }
    // Returning true lets the list preference store the picked value, including a re-pick of the
    // same entry.
    return true;
  }
}
