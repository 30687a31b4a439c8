/*
 * View model for the display settings list: PreferenceListScreenViewModel obtains the context, the
 * screen title and the preference factories through these getters. Each getter returns a public
 * field that must be set before the screen is built. preferenceFactories is a raw List, so nothing
 * here checks what it holds.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

public final class DisplayViewModel extends PreferenceListScreenViewModel {
    public List preferenceFactories;
    public StringResourceProvider.FromResource screenTitle;
    public ViewModelContext viewModelContext;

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
