package com.google.android.wearable.pixel.settings.v2.viewmodel.common;

import android.app.Application;
import android.content.pm.PackageManager;

import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings;
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Provides the specific non-glanceable CUJ feature capability details on the device.
 */
public abstract class NonGlanceableSupportKt {
  /**
   * Generates and returns the [NonGlanceableSupport] which indicates the non-glanceable CUJ feature
   * support on the device.
   */
  public static final NonGlanceableSupport getNonGlanceableSupport(final Application application)
      {
    // Every flag starts false, so a flag not set below stays off.
    final NonGlanceableSupport supportEnabled = new NonGlanceableSupport();
    // The crown and touch flags get the same value. Each needs the platform feature and a true
    // glanceable-sensor setting. The setting is read only when the feature is present.
    final PackageManager packageManager = application.getPackageManager();
    // Buttons Menu is always reported as enabled, with no device check.
    supportEnabled.buttonsMenuEnabled = true;
    // Whether the glanceable state sensor is supported on the device.
    final PixelWatchBooleanSetting glanceableStateSensorSupported = new PixelWatchBooleanSetting(Objects.requireNonNull(application.getContentResolver()), PixelWatchGlobalSettings.Google.GLANCEABLE_STATE_SENSOR_SUPPORTED, true);
    // Checks if the device platform supports "Reduce False Crown Input"
    supportEnabled.showReduceFalseCrownInput = packageManager.hasSystemFeature("com.google.android.feature.PIXEL_WATCH_2026_EXPERIENCE") && (Boolean) glanceableStateSensorSupported.getValue();
    // Checks if the device platform supports "Reduce False Touch"
    supportEnabled.showReduceFalseTouch = packageManager.hasSystemFeature("com.google.android.feature.PIXEL_WATCH_2026_EXPERIENCE") && (Boolean) glanceableStateSensorSupported.getValue();
    // This publishes the flag writes before the object is returned.
    VarHandle.storeStoreFence();
    return supportEnabled;
  }
}
