/*
 * Backs a preference list screen with three public fields: its preference factories, its title
 * resource and its view-model context. Each override returns its field as is, and nothing here
 * fills them, so they stay null until a caller assigns them.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.google.magiccue;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

public final class MagicCueViewModel extends PreferenceListScreenViewModel {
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
