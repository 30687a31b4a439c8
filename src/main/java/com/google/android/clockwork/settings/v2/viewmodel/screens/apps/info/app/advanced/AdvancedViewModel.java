/*
 * Screen view model that hands a preference-factory list, a title and a view-model context to
 * PreferenceListScreenViewModel through getters over public fields. The getters return null until
 * those fields are assigned, and preferenceFactories is a raw List with no element type checked.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.advanced;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

public final class AdvancedViewModel extends PreferenceListScreenViewModel {
    public List preferenceFactories;
    public StringResourceProvider.FromResource screenTitle;
    public ViewModelContext viewModelContext;

    @Override public final List getPreferenceFactories() { return preferenceFactories; }
    @Override public final StringResourceProvider getScreenTitle() { return screenTitle; }
    @Override public final ViewModelContext getViewModelContext() { return viewModelContext; }
}
