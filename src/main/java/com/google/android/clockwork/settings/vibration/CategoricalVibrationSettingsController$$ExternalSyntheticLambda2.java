/*
 * Consumer that refreshes the preference UI of each vibration setting it accepts, using one stored
 * enabled flag.
 */
package com.google.android.clockwork.settings.vibration;

import android.os.VibrationEffect;

import java.util.function.Consumer;

public final class CategoricalVibrationSettingsController$$ExternalSyntheticLambda2
    implements Consumer {
  /**
   * Defaults to false until it is assigned.
   */
  public boolean enabled;

  @Override
  public final void accept(Object obj) {
    VibrationSetting vibrationSetting = (VibrationSetting) obj;
    VibrationEffect vibrationEffect =
        CategoricalVibrationSettingsController.DEFAULT_EFFECT;
    vibrationSetting.updateUi(this.enabled);
  }
}
