/*
 * Supplies the Google preference-list screen with its factories, title and view model context by
 * returning three public fields as stored; nothing here sets them, so whoever creates the instance
 * must assign them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

public final class GoogleViewModel extends PreferenceListScreenViewModel {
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
