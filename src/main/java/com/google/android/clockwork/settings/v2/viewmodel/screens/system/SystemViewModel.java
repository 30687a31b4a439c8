/*
 * Supplies the system settings list screen with its preference factories, view-model context and
 * title by returning three public fields from the base-class getters. Each getter returns null
 * until its field is assigned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

public final class SystemViewModel extends PreferenceListScreenViewModel {
   /**
    * This is a raw List, so element types are not checked at compile time.
    */
   public List preferenceFactories;
   public ViewModelContext viewModelContext;
   public StringResourceProvider.FromResource screenTitle;

   @Override
   public final List getPreferenceFactories() {
      return this.preferenceFactories;
   }

   @Override
   public final ViewModelContext getViewModelContext() {
      return this.viewModelContext;
   }

   @Override
   public final StringResourceProvider getScreenTitle() {
      return this.screenTitle;
   }
}
