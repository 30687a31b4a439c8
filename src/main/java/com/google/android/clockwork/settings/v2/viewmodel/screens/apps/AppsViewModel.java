package com.google.android.clockwork.settings.v2.viewmodel.screens.apps;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

/**
 * This is the app list screen view model. This screen shows a list of preferences.
 */
public final class AppsViewModel extends PreferenceListScreenViewModel {
  /** Title of this setting screen. */
  public StringResourceProvider.FromResource screenTitle;
  /** List of preference items. */
  public List preferenceFactories;
  /** Context of this view model. */
  public ViewModelContext viewModelContext;

  /**
   * These getters return the public fields as assigned, so each is null until set.
   */
  @Override
  public StringResourceProvider getScreenTitle() {
    return screenTitle;
  }

  @Override
  public List getPreferenceFactories() {
    // The same list object that was assigned is returned.
    return preferenceFactories;
  }

  @Override
  public ViewModelContext getViewModelContext() {
    return viewModelContext;
  }
}
