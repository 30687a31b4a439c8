/*
 * Reads a boolean from Settings.Global by name, where a stored 1 means true and 0 means false. The
 * default is passed to the base class, and the URI is exposed so observers can watch the entry.
 */
package com.google.android.clockwork.settings.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/** A boolean setting exported by {@link Settings.Global}. */
public final class GlobalBooleanSetting extends SettingsBooleanSetting {

  @NonNull
  public final String name;

  @Nullable
  public final Uri uri;

  public GlobalBooleanSetting(@NonNull ContentResolver contentResolver,
      @NonNull String name,
      boolean defaultValue) {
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
    // Reads with -1 as the fallback so that an absent entry can be told apart. An absent entry, or
    // any stored value other than 0 or 1, yields null.
    switch (Settings.Global.getInt(contentResolver, name, -1)) {
      case 0:
        return false;
      case 1:
        return true;
      default:
        return null;
    }
  }
}
