/*
 * Exposes the audio adjustment screen's preference factories, title and view model context to the
 * PreferenceListScreenViewModel base by returning three public mutable fields.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

/** View model for the audio adjustment page. */
public final class AudioAdjustmentViewModel extends PreferenceListScreenViewModel {
  /**
   * Each getter returns its field unchanged, so a value never assigned by a caller is returned as
   * null.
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

  static {
    new AudioAdjustmentViewModel$Companion(0);
  }
}
