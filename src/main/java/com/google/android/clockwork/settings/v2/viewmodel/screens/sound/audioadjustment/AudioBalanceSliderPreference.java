/*
 * Slider preference whose key, initial UI state and audio-balance controller factory sit in public
 * mutable fields filled by the companion's create; each overridden getter returns its field
 * unchanged, and a field reads as null until it is set.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderPreference;

public final class AudioBalanceSliderPreference extends SliderPreference {
  public SliderItemAdapter.ControllerFactory.AudioBalance controllerFactory;
  public SliderItemAdapter.SliderUiState initialState;
  public String key;

  @Override
  public final SliderItemAdapter.SliderUiState getInitialState() {
    return initialState;
  }

  @Override
  public final SliderItemAdapter.ControllerFactory getControllerFactory() {
    return controllerFactory;
  }

  @Override
  public final String getKey() {
    return key;
  }

  /**
   * Shared factory instance; its create is the path that sets all three fields.
   */
  public static final AudioBalanceSliderPreference$Companion Companion = new AudioBalanceSliderPreference$Companion(0);

}
