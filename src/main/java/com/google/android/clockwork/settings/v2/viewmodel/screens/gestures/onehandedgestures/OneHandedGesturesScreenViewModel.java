/*
 * Screen model for one-handed gestures, exposing three values held in public fields: the
 * preference factories to list, the title resource and the navigation context. Each getter returns
 * its field unchanged, so a field left unset makes its getter return null.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class OneHandedGesturesScreenViewModel extends PreferenceListScreenViewModel {
    public List preferenceFactories;
    public StringResourceProvider.FromResource screenTitle;
    public ViewModelContext viewModelContext;

    @Override
    public final List getPreferenceFactories() {
        return this.preferenceFactories;
    }

    @Override
    public final StringResourceProvider getScreenTitle() {
        return this.screenTitle;
    }

    @Override
    public final ViewModelContext getViewModelContext() {
        return this.viewModelContext;
    }
}
