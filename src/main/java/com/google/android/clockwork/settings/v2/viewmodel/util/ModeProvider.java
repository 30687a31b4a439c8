package com.google.android.clockwork.settings.v2.viewmodel.util;

import android.content.Context;

import com.google.wear.Sdk;
import com.google.wear.modes.BedtimeMode;
import com.google.wear.modes.ModeManager;
import com.google.wear.modes.TheaterMode;


/** Util class that provides states and functions of available modes. */
public final class ModeProvider {

  public static ModeProvider$TestOverrides testOverrides = null;
  /**
   * Single shared instance; the constructor is private and every lookup method is static.
   */
  public static final ModeProvider INSTANCE = new ModeProvider();

  private ModeProvider() {}

  /**
   * Provides a {@link BedtimeMode} instance and return null if the service is not available.
   *
   * @param context Application context.
   */
  public static BedtimeMode getBedtimeMode(Context context) {
    // Throws a NullPointerException on a null context before any manager lookup is attempted.
    context.getClass();
    // Bedtime and theater lookups both call getModeManager, so each call repeats the manager
    // lookup.
    BedtimeMode result = getModeManager(context).getBedtimeMode();
    if (result != null) {
      return result;
    }
    throw new IllegalStateException("BedtimeMode service not available.");
  }

  /**
   * Provides a {@link ModeManager} instance.
   *
   * @param context Application context.
   */
  public static ModeManager getModeManager(Context context) {
    context.getClass();
    // The lookup always goes through the application context, whatever context the caller passes
    // in.
    ModeManager modeManager =
        (ModeManager)
            Sdk.getWearManager(context.getApplicationContext(), ModeManager.class);
    if (modeManager != null) {
      return modeManager;
    }
    throw new IllegalStateException("ModeManager service not available.");
  }

  /**
   * Provides a {@link TheaterMode} instance and return null if the service is not available.
   *
   * @param context Application context.
   */
  public static TheaterMode getTheaterMode(Context context) {
    context.getClass();
    TheaterMode result = getModeManager(context).getTheaterMode();
    if (result != null) {
      return result;
    }
    throw new IllegalStateException("TheaterMode service not available.");
  }

  public final void setOverridesForTesting(ModeProvider$TestOverrides testOverrides) {}
}
