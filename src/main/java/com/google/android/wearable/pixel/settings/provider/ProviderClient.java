package com.google.android.wearable.pixel.settings.provider;

import android.net.Uri;

import com.google.android.wearable.pixel.settings.Setting;

/** The client for settings content provider. Defines getting settings {@link Uri}s. */
public abstract class ProviderClient {

  /**
   * Every setting URI is built on this content scheme and authority, so they all share one base.
   */
  public static final Uri BASE_URI =
      new Uri.Builder()
          .scheme("content")
          .authority("com.google.android.wearable.pixel.settings")
          .build();

  /** Generates update {@link Uri} for the given {@link Setting}. */
  public static Uri getUriFor(Setting setting) {
    String settingName = setting.getName();
    // The setting name is appended as a single encoded path segment under BASE_URI, giving each
    // setting its own URI.
    return BASE_URI.buildUpon().appendPath(settingName).build();
  }
}
