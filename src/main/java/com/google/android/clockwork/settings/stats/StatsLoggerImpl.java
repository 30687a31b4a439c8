/*
 * Logs a preference selection by writing a stats event whose final field is the logging id that
 * SettingsPreferenceLogConstants derives from the preference key.
 */
package com.google.android.clockwork.settings.stats;

import android.content.Context;
import android.os.Build;

import com.google.android.apps.wearable.settings.WearSettingsStatsLog;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceLogConstants;

public class StatsLoggerImpl implements StatsLogger {

  public Context context;

  @Override
  public final void logPreferenceSelection(String preferenceKey) {
    try {
      WearSettingsStatsLog.write(423, 1, SettingsPreferenceLogConstants.getLoggingId(preferenceKey));
    } catch (IllegalArgumentException e) {
      if (Build.IS_DEBUGGABLE) {
        LogUtils.logError("CwLogUtils", "NOT LOGGED: " + preferenceKey);
      }
    }
  }
}
