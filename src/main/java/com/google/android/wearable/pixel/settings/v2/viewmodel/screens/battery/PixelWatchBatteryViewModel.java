/*
 * View model for the Pixel Watch battery list screen. The context, title and preference factory
 * list are public fields, and each override returns its field as stored. Nothing in this class
 * assigns them, so they stay null until set.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.battery;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;


public final class PixelWatchBatteryViewModel extends PreferenceListScreenViewModel {
  public ViewModelContext viewModelContext;

  public StringResourceProvider.FromResource screenTitle;

  /**
   * This is a raw List, so the compiler does not check the element types.
   */
  public List preferenceFactories;

  @Override
  public ViewModelContext getViewModelContext() {
    return viewModelContext;
  }

  @Override
  public StringResourceProvider getScreenTitle() {
    return screenTitle;
  }

  @Override
  public List getPreferenceFactories() {
    return preferenceFactories;
  }
}
