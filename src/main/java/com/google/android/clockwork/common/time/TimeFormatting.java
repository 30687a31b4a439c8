package com.google.android.clockwork.common.time;

import java.time.format.DateTimeFormatter;

import javax.inject.Provider;

/** Static utility methods for time formatting. */
public class TimeFormatting {
  // The formatter is built at class load but not kept.
  static {
    // An invalid pattern here would throw during class initialization, leaving TimeFormatting
    // unusable.
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
  }

  /** Ignores the given provider. */
    public static void setTimezoneProvider(Provider<String> customDefaultTimeZoneProvider) {
    }
}
