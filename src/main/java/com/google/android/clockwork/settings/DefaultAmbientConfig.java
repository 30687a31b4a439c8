/*
 * Reads and writes ambient-mode flags stored as integers in Settings.Global, and tells registered
 * listeners when any observed key changes. The shared object comes from INSTANCE, whose creator
 * builds it and then registers one ContentObserver for each of the nine keys in
 * WEAR_SETTINGS_KEY_ON_R. An object built directly with the constructor gets no change
 * notifications. The observer runs on the main looper and calls every listener without saying
 * which key changed, so listeners re-read whichever getters they need.
 */
package com.google.android.clockwork.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * AmbientConfig impl
 */
public class DefaultAmbientConfig implements AmbientConfig {

  public static final String TAG = "AmbientConfig";

  public static final LazyContextSupplier INSTANCE =
      new LazyContextSupplier(
          new LazyContextSupplier.InstanceCreator() {
            @Override
            public Object createNewInstance(Context context) {
              DefaultAmbientConfig defaultAmbientConfig =
                  new DefaultAmbientConfig(context.getContentResolver());
              // Registers with notifyForDescendants false, so only the exact URI of each key
              // triggers onChange, and all nine registrations share the same observer.
              for (final String globalSettingsKey : WEAR_SETTINGS_KEY_ON_R) {
                defaultAmbientConfig
                        .mContentResolver
                        .registerContentObserver(
                                Settings.Global.getUriFor(globalSettingsKey),
                                false,
                                defaultAmbientConfig.mContentObserver);
              }
              return defaultAmbientConfig;
            }
          },
          TAG);

  // Clockwork settings that are read from the global settings db and observed for changes.
  private static final ImmutableList<String> WEAR_SETTINGS_KEY_ON_R =
      ImmutableList.of(
          "ambient_enabled",
          "ambient_force_when_docked",
          "ambient_low_bit_enabled",
          "ambient_plugged_timeout_min",
          "ambient_low_bit_enabled_dev",
          "ambient_tilt_to_wake",
          "ambient_tilt_to_bright",
          "ambient_touch_to_wake",
          "current_watchface_decomposable");

  private final List<AmbientConfigListener> mListeners = new ArrayList<>();

  private final ContentObserver mContentObserver;
  private final ContentResolver mContentResolver;

  public DefaultAmbientConfig(ContentResolver contentResolver) {
    mContentResolver = contentResolver;
    mContentObserver =
        new ContentObserver(new Handler(Looper.getMainLooper())) {
          @Override
          public void onChange(boolean selfChange) {
            // Iterates over a copy so that a listener calling addListener or removeListener during
            // the callback does not change the list being walked.
            for (AmbientConfigListener listener : ImmutableList.copyOf(mListeners)) {
              listener.onAmbientConfigUpdated();
            }
          }
        };
  }

  @Override
  public void addListener(AmbientConfigListener listener) {
    mListeners.add(listener);
  }

  @Override
  public boolean isCurrentWatchfaceDecomposable() {
    return getBoolean("current_watchface_decomposable");
  }

  @Override
  public boolean isTiltToBright() {
    return getBoolean("ambient_tilt_to_bright");
  }

  @Override
  public boolean isTouchToWake() {
    return getBoolean("ambient_touch_to_wake");
  }

  @Override
  public void removeListener(AmbientConfigListener listener) {
    mListeners.remove(listener);
  }

  @Override
  public void setTiltToBright(boolean enable) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      // Reads the stored value before the write, so the debug line shows the old and new values,
      // for example true -> false.
      Log.d(TAG, "setTiltToBright: " + isTiltToBright() + " -> " + enable);
    }
    // Settings.Global.putInt reports failure as false, and the failure is only logged here, not
    // returned to the caller.
    if (!putBoolean("ambient_tilt_to_bright", enable)) {
      Log.w(TAG, "Failed to " + (enable ? "ENABLE" : "DISABLE") + " tilt to bright.");
    }
  }

  @Override
  public void setTouchToWake(boolean enable) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "setTouchToWake: " + isTouchToWake() + " -> " + enable);
    }
    if (!putBoolean("ambient_touch_to_wake", enable)) {
      Log.w(TAG, "Failed to " + (enable ? "ENABLE" : "DISABLE") + " touch to wake.");
    }
  }

  private boolean getBoolean(String key) {
    // An unset or unparsable key falls back to 1, so every flag reads as true until it is written.
    // Any stored value other than 1, such as 0 or 2, reads as false.
    return Settings.Global.getInt(mContentResolver, key, 1) == 1;
  }

  private boolean putBoolean(String key, boolean newValue) {
    return Settings.Global.putInt(mContentResolver, key, newValue ? 1 : 0);
  }
}
