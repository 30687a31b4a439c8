/*
 * Preference-list screen model for the security screen. It holds the view-model context, a
 * resource-backed title and an untyped list of preference factories in public fields assigned from
 * outside. The getters declared by PreferenceListScreenViewModel return those fields unchanged, so
 * they must be set before use.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;


public final class SecurityViewModel extends PreferenceListScreenViewModel {
   public ViewModelContext viewModelContext;
   public StringResourceProvider.FromResource screenTitle;
   public List preferenceFactories;

   @Override
   public final ViewModelContext getViewModelContext() {
      return this.viewModelContext;
   }

   @Override
   public final StringResourceProvider getScreenTitle() {
      return this.screenTitle;
   }

   @Override
   public final List getPreferenceFactories() {
      return this.preferenceFactories;
   }
}
