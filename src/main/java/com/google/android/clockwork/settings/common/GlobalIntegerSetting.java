/*
 * Reads and writes an integer entry in Settings.Global under a fixed name and exposes its URI for
 * change observation. The default given at construction is passed to the base class.
 */
package com.google.android.clockwork.settings.common;

import android.content.ContentResolver;

import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/** An integer setting exported by {@link Settings.Global}. */
public final class GlobalIntegerSetting extends BaseSetting {

  public Uri uri;
  public String name;

  public GlobalIntegerSetting(ContentResolver contentResolver, String name, int defaultValue) {
    this.contentResolver = contentResolver;
    setDefault(defaultValue);
    this.name = name;
    this.uri = Settings.Global.getUriFor(name);
  }
  @AnyThread
  @Override
  @Nullable
  public final Uri getUri() {
    return uri;
  }

  @WorkerThread
  @Override
  @Nullable
  public final Object rawValue() {
    try {
      // The throwing getInt overload lets a missing entry come back as null instead of a
      // substituted number.
      return Settings.Global.getInt(contentResolver, name);
    } catch (Settings.SettingNotFoundException e) {
      return null;
    }
  }

  /**
   * Writes straight through the content resolver, with no comparison against the default.
   */
  public final void put(int value) {
    Settings.Global.putInt(contentResolver, name, value);
  }
}
