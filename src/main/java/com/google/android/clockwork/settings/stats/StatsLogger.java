package com.google.android.clockwork.settings.stats;

/**
 * Records which settings preference the user selected, identified by its preference key.
 */
public interface StatsLogger {

  /**
   * Logs a preference selection.
   *
   * @param preferenceKey The key of the preference.
   */
  void logPreferenceSelection(String preferenceKey);
}
