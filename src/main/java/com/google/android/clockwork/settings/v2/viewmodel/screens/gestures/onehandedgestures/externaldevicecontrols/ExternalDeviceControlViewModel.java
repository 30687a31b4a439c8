/*
 * Supplies a preference-list screen with its data by returning three public fields, exactly as
 * stored, from the getters the base view model calls: the preference factories, the title and the
 * view model context.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.externaldevicecontrols;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

/** View model for external device controls. */
public final class ExternalDeviceControlViewModel extends PreferenceListScreenViewModel {
  /**
   * Nothing here sets or checks these fields, so whoever creates the view model must assign all
   * three before the getters are used.
   */
  public List preferenceFactories;
  public StringResourceProvider.FromResource screenTitle;
  public ViewModelContext viewModelContext;

  @Override
  public final List getPreferenceFactories() {
     return preferenceFactories;
  }

  @Override
  public final StringResourceProvider getScreenTitle() {
    return screenTitle;
  }

  @Override
  public final ViewModelContext getViewModelContext() {
    return viewModelContext;
  }
}
