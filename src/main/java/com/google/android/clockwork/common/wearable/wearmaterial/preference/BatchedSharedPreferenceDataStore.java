/*
 * Routes preference writes into one lazily created SharedPreferences editor and serves reads
 * directly from the preferences object. Because reads never go through the editor, values written
 * here are not visible to the get methods until that editor is committed or applied. The
 * preferences field must be assigned before any get or put call.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceDataStore;

import java.util.Set;

/**
 * A subclass of PreferenceDataStore that collects mutation operations in a single editor.
 */
class BatchedSharedPreferenceDataStore extends PreferenceDataStore {

  /**
   * Read by every get method and used to create the editor. Nothing here assigns it.
   */
  public SharedPreferences preferences;
  /**
   * The editor that collects puts, created on first use by getEditor.
   */
  public SharedPreferences.Editor editor;

  @Override
  public void putString(String key, @Nullable String value) {
    getEditor().putString(key, value);
  }

  @Override
  public void putStringSet(String key, @Nullable Set<String> values) {
    getEditor().putStringSet(key, values);
  }

  @Override
  public void putInt(String key, int value) {
    getEditor().putInt(key, value);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    getEditor().putBoolean(key, value);
  }

  @Override
  public void putFloat(String key, float value) {
    getEditor().putFloat(key, value);
  }

  @Override
  public String getString(String key, @Nullable String defValue) {
    return preferences.getString(key, defValue);
  }

  @Override
  public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
    return preferences.getStringSet(key, defValues);
  }

  @Override
  public int getInt(String key, int defValue) {
    return preferences.getInt(key, defValue);
  }

  @Override
  public float getFloat(String key, float defValue) {
    return preferences.getFloat(key, defValue);
  }

  @Override
  public boolean getBoolean(String key, boolean defValue) {
    return preferences.getBoolean(key, defValue);
  }

  /**
   * Creates the editor on the first call and returns that same instance afterwards. All put calls
   * therefore accumulate in one batch until the editor is saved and this field is reset.
   */
  public final SharedPreferences.Editor getEditor() {
    SharedPreferences.Editor pendingEditor = editor;
    if (pendingEditor == null) {
      pendingEditor = preferences.edit();
      editor = pendingEditor;
    }
    return pendingEditor;
  }
}
