/*
 * Builds its screen in code. For each engine TtsEngines reports, it adds a row titled with the
 * engine's label that opens TtsServiceFragment, with the engine's package in the row's extras.
 */
package com.google.android.clockwork.settings.accessibility.tts;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TtsEngines;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Text-to-speech screen: one row per installed speech engine, each opening that engine's settings
 * ({@link TtsServiceFragment}, argument "name" = the engine's package).
 */
public class TtsFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        Context context = getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.tts_title);
        // With no engines installed, the screen has no rows.
        for (TextToSpeech.EngineInfo engine : new TtsEngines(context).getEngines()) {
            Preference row = new Preference(context);
            // The key embeds the engine's package name, so rows of different packages get
            // different keys.
            row.setKey("pref_tts_engine_" + engine.name);
            row.setTitle(engine.label);
            row.setFragment(TtsServiceFragment.class.getName());
            // getExtras creates the bundle if the row has none yet.
            row.getExtras().putString("name", engine.name);
            screen.addPreference(row);
        }
        setPreferenceScreen(screen);
    }
}
