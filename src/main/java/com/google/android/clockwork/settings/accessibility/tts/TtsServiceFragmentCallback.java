/*
 * Serves as four handlers for TtsServiceFragment, the role fixed by the classId it was built with:
 * 0 takes the voice-data check result, 3 the sample-text reply, 1 the sample preference click and
 * 2 the default-engine checkbox change. It shares state by writing the fragment's fields directly
 * and calls back into evaluateDefaultLocale, getSampleText and updateSettings.
 */
package com.google.android.clockwork.settings.accessibility.tts;

import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;

public final class TtsServiceFragmentCallback implements ActivityResultCallback,
     Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

  public TtsServiceFragment fragment;

  /**
   * onActivityResult tests only for 0; every other id takes the sample-text branch.
   */
  public final byte classId;

  public TtsServiceFragmentCallback(TtsServiceFragment fragment, byte classId) {
    this.fragment = fragment;
    this.classId = classId;
  }

  @Override
  public void onActivityResult(Object resultObject) {

    if (this.classId == 0) {
      ActivityResult result = (ActivityResult) resultObject;

      Intent data = result.getData();

      Log.d("TtsServiceFragment", ("Voice integrity check: " + data));
      String engineName = fragment.mTts.getCurrentEngine();
      if (engineName == null) {
        Log.e("TtsServiceFragment", "Voice data check complete, but no engine bound");
      } else if (data == null) {
        Log.e("TtsServiceFragment",
            ("Engine failed voice data integrity check (null return)"
                + fragment.mTts.getCurrentEngine()));
      } else {
        fragment.mAvailableStrLocals = data.getStringArrayListExtra("availableVoices");
        if (fragment.mAvailableStrLocals == null) {
          Log.e("TtsServiceFragment", "Voice data check complete, but no available voices found");
          // An empty list marks the check as done with no voices, so the language list is disabled
          // and evaluation reports the locale unsupported.
          fragment.mAvailableStrLocals =
              new ArrayList<>();
        }
        // Sample text is fetched only for a locale the engine can speak.
        if (fragment.evaluateDefaultLocale()) {
          fragment.getSampleText();
        }
        fragment.updateSettings();
      }
    } else {
      ActivityResult actResult = (ActivityResult) resultObject;

      final String text;
      // Any other result code, or a reply with no data, falls through to the built-in demo
      // strings.
      if (actResult.getResultCode() == 0 && actResult.getData() != null) {
        Intent data = actResult.getData();
        text = (data.getStringExtra("sampleText") != null) ? data.getStringExtra("sampleText") : null;
        Log.d("TtsServiceFragment", "Got sample text: " + text);
      } else {
        Log.d("TtsServiceFragment", "Using default sample text :null");
        text = null;
      }

      String sampleText;
      if (text != null) {
        sampleText = text;
      } else {
        sampleText = null;
        if (fragment.mTts != null) {
          Voice defVoice = fragment.mTts.getVoice();
          if (defVoice != null) {
            Locale voiceLocale = defVoice.getLocale();
            if (voiceLocale != null) {
              try {
                // Takes the first non-empty demo string whose entry in the parallel language array
                // equals the voice's ISO3 language, so an en_US voice matches "eng".
                String iso3Language = voiceLocale.getISO3Language();
                Resources resources = fragment.getResources();
                String[] demoStrings = resources.getStringArray(R.array.tts_demo_strings);
                String[] demoStringLangs = resources.getStringArray(R.array.tts_demo_string_langs);
                for (int i = 0; i < demoStrings.length; i++) {
                  if (demoStringLangs[i].equals(iso3Language) && !TextUtils.isEmpty(demoStrings[i])) {
                    sampleText = demoStrings[i];
                    break;
                  }
                }
              } catch (MissingResourceException mre) {
                Log.wtf("TtsServiceFragment", "MissingResourceException", mre);
              }
            }
          }
        }
        if (sampleText == null) {
          // The app's generic sample string is the last fallback.
          sampleText = fragment.getString(R.string.tts_default_sample_string);
        }
      }

      fragment.mSampleText = sampleText;
      if (fragment.mSampleText != null) {
        fragment.updateSettings();
      } else {
        Log.e("TtsServiceFragment",
            "Did not have a sample string for the requested language. Using default");
      }
    }
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Only checking the box writes the system default engine; unchecking leaves it as it was.
    if ((Boolean) newValue) {
      Settings.Secure.putString(
          fragment.getContext().getContentResolver(), "tts_default_synth", fragment.mEngine);
    }
    return true;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    Log.d("TtsServiceFragment", "Speaking sample text");
    boolean isNetReq = fragment.isNetworkRequiredForSynthesis();
    // Speaks unless the voice needs the network and the engine reports the current locale below
    // LANG_AVAILABLE, in which case only a warning is logged. Queue mode 0 is QUEUE_FLUSH, so any
    // speech in progress is cut off.
    if (isNetReq
        && fragment.mTts.isLanguageAvailable(fragment.mCurrentDefaultLocale)
            < TextToSpeech.LANG_AVAILABLE) {
      Log.w("TtsServiceFragment", "Network required for sample synthesis for requested language");
    } else {
      fragment.mTts.speak(fragment.mSampleText, 0, null, "Sample");
    }
    return true;
  }
}
