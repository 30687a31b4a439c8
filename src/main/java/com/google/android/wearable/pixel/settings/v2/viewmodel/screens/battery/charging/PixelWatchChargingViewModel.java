/*
 * View model for the Pixel Watch charging list screen. It holds its context, title and factory
 * list in public fields. Each getter returns the stored value directly, and every field is null
 * until something assigns it.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.battery.charging;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;


public final class PixelWatchChargingViewModel extends PreferenceListScreenViewModel {
  public ViewModelContext viewModelContext;

  public StringResourceProvider.FromResource screenTitle;

  /**
   * Raw type: the compiler does not check what the list holds, so wrong elements only surface when
   * they are used.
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
