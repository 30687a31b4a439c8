/*
 * Screen model for device administration, shaped like the security screen model. Three public
 * fields hold the view-model context, a resource-backed title and a raw list of preference
 * factories, and the overridden getters return them as is. Nothing checks for null, so callers set
 * the fields first.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

public final class DeviceAdministrationViewModel extends PreferenceListScreenViewModel {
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
