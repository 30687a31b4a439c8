/*
 * Runs the settings screen for one text-to-speech engine, chosen by package name from the "name"
 * argument. Creating the screen binds a TextToSpeech instance, and when it initializes the
 * fragment launches the engine's voice-data check and runs checkDefaultLocale. The check's result
 * fills mAvailableStrLocals, which evaluateDefaultLocale and updateSettings both read, and a later
 * sample-text reply fills mSampleText for the sample preference to speak.
 * TtsServiceFragmentCallback instances, told apart by a byte id, handle both activity results and
 * two preference events, while LocalePreferenceChangeListener handles language picks.
 */
package com.google.android.clockwork.settings.accessibility.tts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TtsEngines;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.Set;

public class TtsServiceFragment extends SettingsPreferenceFragmentCompat {

  /**
   * Receives the engine's sample-text reply, which the callback with id 3 handles.
   */
  public ActivityResultLauncher<Intent> mGetSampleDataLauncher;

  /**
   * Receives the voice-data check result, which the callback with id 0 handles.
   */
  ActivityResultLauncher<Intent> mVoiceIntegrityCheckLauncher;

  /**
   * Package name of the engine, used to target intents, read and write its locale preference, and
   * compare with the system default engine.
   */
  public String mEngine;

  TtsEngines mEnginesHelper;

  /**
   * Locale of the engine's default voice, null until checkDefaultLocale succeeds; a change clears
   * mSampleText.
   */
  public Locale mCurrentDefaultLocale;

  public TextToSpeech mTts = null;

  /**
   * Locale strings of the engine's voices from the voice-data check, compared against keys like
   * "eng-USA"; null until the check returns, an empty list if it returned none.
   */
  ArrayList mAvailableStrLocals;

  /**
   * Null means the sample text must be fetched again for the current locale.
   */
  public String mSampleText = null;

  /**
   * Built with the field so it exists before onCreatePreferences passes it to the TextToSpeech
   * constructor.
   */
  final TextToSpeech.OnInitListener mInitListener = new TtsInitListener();

  /**
   * Reads the engine's default voice; if it has a locale, records and applies it, evaluates it,
   * and requests sample text only when the locale is usable and none is cached. With no voice or
   * no locale it logs, refreshes the preferences and shows the not-supported status.
   */
  public final void checkDefaultLocale() {
    Locale locale;
    Voice defaultVoice;
    defaultVoice = mTts.getDefaultVoice();
    if (defaultVoice != null) {
      locale = defaultVoice.getLocale();
      if (locale != null) {
        Locale previousLocale = this.mCurrentDefaultLocale;
        this.mCurrentDefaultLocale = mEnginesHelper.parseLocaleString(locale.toString());
        // A new locale makes the cached sample text stale, so clearing it forces a fetch below.
        if (!Objects.equals(previousLocale, this.mCurrentDefaultLocale)) {
          this.mSampleText = null;
        }
        mTts.setLanguage(locale);
        // Before the voice-data check returns, mAvailableStrLocals is null, evaluation returns
        // false and no sample is requested here; the check's callback asks for it later.
        if (evaluateDefaultLocale() && this.mSampleText == null) {
          getSampleText();
        }
        return;
      }
    }
    Log.e("TtsServiceFragment", ("Failed to get default language from engine " + mTts.getCurrentEngine()));
    updateSettings();
    updateEngineStatus(R.string.tts_status_not_supported);
  }

  /**
   * Returns true only when a locale and the voice list are both known, the locale appears in the
   * list, and setLanguage reports neither missing data nor no support. Past the first null check,
   * each path shows a status toast and refreshes the preferences.
   */
  public final boolean evaluateDefaultLocale() {
    Locale locale;
    locale = this.mCurrentDefaultLocale;
    if (locale == null || this.mAvailableStrLocals == null) {
      return false;
    }
    // Stays true unless the current locale is among the engine's available voices.
    boolean notAvailable = true;

    try {
      // Builds the key in the list's format: ISO3 language, then "-" and the ISO3 country and "-"
      // and the variant when present, so en_US gives "eng-USA", matched ignoring case. The ISO3
      // getters throw MissingResourceException when no three-letter code exists.
      String localeString = locale.getISO3Language();
      if (!TextUtils.isEmpty(this.mCurrentDefaultLocale.getISO3Country())) {
        localeString = localeString + "-" + this.mCurrentDefaultLocale.getISO3Country();
      }
      if (!TextUtils.isEmpty(this.mCurrentDefaultLocale.getVariant())) {
        localeString = localeString + "-" + this.mCurrentDefaultLocale.getVariant();
      }
      for (Object availableLocale : this.mAvailableStrLocals) {
        String availableString = (String) availableLocale;
        if (availableString.equalsIgnoreCase(localeString)) {
          notAvailable = false;
          break;
        }
      }
    } catch (MissingResourceException e) {
      Log.wtf("TtsServiceFragment", "MissingResourceException", e);
      updateEngineStatus(R.string.tts_status_not_supported);
      updateSettings();
      return false;
    }

    // -2 and -1 are TextToSpeech.LANG_NOT_SUPPORTED and LANG_MISSING_DATA.
    int languageResult = mTts.setLanguage(this.mCurrentDefaultLocale);
    if (languageResult == -2
        || languageResult == -1
        || notAvailable) {
      Log.d("TtsServiceFragment", "Default locale for this TTS engine is not supported.");
      updateEngineStatus(R.string.tts_status_not_supported);
      updateSettings();
      return false;
    }

    if (isNetworkRequiredForSynthesis()) {
      updateEngineStatus(R.string.tts_status_requires_network);
    } else {
      updateEngineStatus(R.string.tts_status_ok);
    }

    updateSettings();
    return true;
  }

  /**
   * Asks the engine's own activity for sample text in the current locale; the reply goes to the
   * id-3 callback, which sets mSampleText. mCurrentDefaultLocale must be non-null, which holds
   * because both callers first get true from evaluateDefaultLocale.
   */
  public final void getSampleText() {
    Intent intent = new Intent(TextToSpeech.Engine.ACTION_GET_SAMPLE_TEXT);

    intent.putExtra("language", this.mCurrentDefaultLocale.getLanguage());
    intent.putExtra("country", this.mCurrentDefaultLocale.getCountry());
    intent.putExtra("variant", this.mCurrentDefaultLocale.getVariant());
    intent.setPackage(this.mEngine);
    try {
      Log.d("TtsServiceFragment", "Getting sample text: " + intent.toUri(0));
      mGetSampleDataLauncher.launch(intent);
    } catch (ActivityNotFoundException e) {
      Log.e(
          "TtsServiceFragment", "Failed to get sample text, no activity found for " + intent + ")");
    }
  }

  /**
   * True only when the current voice lists the "networkTts" feature without "embeddedTts"; a
   * missing voice or feature set counts as not needing the network.
   */
  public final boolean isNetworkRequiredForSynthesis() {
    Voice voice = this.mTts.getVoice();
    Set<String> features;
    if (voice == null) {
      return false;
    }
    features = voice.getFeatures();
    if (features == null) {
      return false;
    }

    return (features.contains("networkTts") && !features.contains("embeddedTts"));
  }

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // The helper and mEngine are set before the TextToSpeech is built because its init listener
    // reads both.
    useWearMaterialPreferences = true;
    mEnginesHelper = new TtsEngines(getContext().getApplicationContext());
    // Hardware volume keys then adjust the media stream, the default stream for spoken samples.
    getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    mEngine = getArguments().getString("name");
    mTts = new TextToSpeech(getContext().getApplicationContext(), mInitListener, mEngine);
    mEnginesHelper.getSettingsIntent(mEngine);
    addPreferencesFromResource(R.xml.prefs_accessibility_tts_engine);

    // Both launchers are registered while the fragment is being created, as AndroidX requires
    // registration before the fragment starts.
    mGetSampleDataLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TtsServiceFragmentCallback(this, (byte) 3));
    this.mVoiceIntegrityCheckLauncher =
        this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TtsServiceFragmentCallback(this, (byte) 0));
  }

  @Override
  public final void onDestroy() {
      if (mTts != null) {
          // Setting mTts to null also makes a late onInit return at once.
          mTts.shutdown();
          mTts = null;
      }
      super.onDestroy();
  }

  @Override
  public final void onResume() {
      super.onResume();
      updateSettings();
  }

  /**
   * Shows a short toast (0 is Toast.LENGTH_SHORT) whose message is formatted with the current
   * locale's display name, or with the device default before any locale is known.
   */
  public final void updateEngineStatus(int str) {
    Locale locale = mCurrentDefaultLocale == null ? Locale.getDefault() : this.mCurrentDefaultLocale;
    Toast.makeText(getContext(), getString(str, locale.getDisplayName()), 0).show();
  }

  /**
   * Rebuilds three preferences: the language list from mAvailableStrLocals, the sample preference
   * from whether a voice is set, and the default-engine checkbox from the installed engine count.
   */
  public final void updateSettings() {
    Voice voice = this.mTts.getVoice();
    ListPreference listPref =
        (ListPreference) this.findPreference("pref_accessibility_tts_engine_language");
    if (this.mAvailableStrLocals != null && this.mAvailableStrLocals.size() > 0) {
      listPref.setEnabled(true);
      boolean localeSetToDefault = this.mEnginesHelper.isLocaleSetToDefaultForEngine(this.mEngine);
      CharSequence value = null;
      // Null when the engine follows the system locale, so only the "use system" entry is
      // selected.
      Locale currentLocale =
          !localeSetToDefault ? this.mEnginesHelper.getLocalePrefForEngine(this.mEngine) : null;
      ArrayList<Locale> availableLocales = new ArrayList<>(this.mAvailableStrLocals.size());
      if (this.mAvailableStrLocals != null) {
        for (int i = 0; i < this.mAvailableStrLocals.size(); i++) {
          // Strings that TtsEngines cannot parse are left out of the list.
          Locale parsedLocale =
              this.mEnginesHelper.parseLocaleString((String) this.mAvailableStrLocals.get(i));
          if (parsedLocale != null) {
            availableLocales.add(parsedLocale);
          }
        }
      }
      // Entries sort by display name with a collator for the app's first configured locale, so the
      // order follows that language's rules.
      Locale collatorLocale =
          this.getContext().getApplicationContext().getResources().getConfiguration().getLocales().get(0);
      Collator collator = Collator.getInstance(collatorLocale);

      Collections.sort(
          availableLocales,
          (Comparator<Locale>) (displayLocale1, displayLocale2) ->
              collator.compare(displayLocale1.getDisplayName(), displayLocale2.getDisplayName()));
      // Index 0 is reserved for the "use system" entry with an empty value, so each available
      // locale sits one slot later.
      CharSequence[] entries = new CharSequence[availableLocales.size() + 1];
      CharSequence[] entryValues = new CharSequence[availableLocales.size() + 1];
      entries[0] = this.getString(R.string.tts_lang_use_system);
      entryValues[0] = "";
      if (this.mEnginesHelper.isLocaleSetToDefaultForEngine(this.mEngine)) {
        value = entryValues[0];
      }
      for (int i = 0; i < availableLocales.size(); i++) {
        Locale loopLocale = availableLocales.get(i);
        entries[i + 1] = loopLocale.getDisplayName();
        entryValues[i + 1] = loopLocale.toString();
        if (loopLocale.equals(currentLocale)) {
          value = entryValues[i + 1];
        }
      }
      listPref.setEntries(entries);
      listPref.setEntryValues(entryValues);
      // When the saved locale is not among the entries, value stays null and the list keeps its
      // previous selection.
      if (value != null) {
        listPref.setValue(value.toString());
      }
      listPref.setOnPreferenceChangeListener(
          new LocalePreferenceChangeListener(this, listPref));
    } else {
      listPref.setEnabled(false);
    }

    Preference mDemoPref = this.findPreference("pref_accessibility_tts_engine_listenToSample");
    // The sample preference depends only on a voice being set; mSampleText is not checked here.
    if (voice == null) {
      mDemoPref.setEnabled(false);
    } else {
      mDemoPref.setEnabled(true);
      mDemoPref.setOnPreferenceClickListener(
          new TtsServiceFragmentCallback(this, (byte) 1));
    }

    CheckBoxPreference defPref =
        (CheckBoxPreference) this.findPreference("pref_accessibility_tts_engine_default");
    // Checked when this engine is the system default; editable only when another engine exists to
    // switch from.
    defPref.setChecked(
        TextUtils.equals(this.mEnginesHelper.getDefaultEngine(), this.mEngine));
    if (this.mEnginesHelper.getEngines().size() > 1) {
      defPref.setEnabled(true);
      defPref.setOnPreferenceChangeListener(
          new TtsServiceFragmentCallback(this, (byte) 2));
    } else {
      defPref.setEnabled(false);
    }
  }

    /**
     * Once the engine binds successfully, launches the voice-data check and then evaluates the
     * default locale; a null mTts means the fragment was already destroyed.
     */
    private final class TtsInitListener implements TextToSpeech.OnInitListener {

        public TtsInitListener() {
        }

        @Override // android.speech.tts.TextToSpeech.OnInitListener
        public void onInit(int status) {
            if (mTts == null) {
                return;
            }
            if (status == TextToSpeech.SUCCESS) {
                Log.d("TtsServiceFragment", "TTS engine for settings screen initialized.");
                Intent intent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                intent.setPackage(mEngine);
                try {
                    Log.d("TtsServiceFragment", "Updating engine: Checking voice data: " + intent.toUri(0));
                    mVoiceIntegrityCheckLauncher.launch(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("TtsServiceFragment", "Failed to check TTS data, no activity found for " + intent + ")");
                }
                // Runs as soon as the launch returns, not after the check's result, so evaluation
                // may still see a null voice list here.
                checkDefaultLocale();
            } else {
                Log.d("TtsServiceFragment", "TTS engine for settings screen failed to initialize successfully.");
            }
        }
    }
}
