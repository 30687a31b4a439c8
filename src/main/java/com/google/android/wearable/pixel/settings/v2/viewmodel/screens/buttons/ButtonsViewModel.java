/*
 * Holds a preference-list screen's title, preference factories and view-model context in public
 * fields that callers assign. Each of the three getters declared by PreferenceListScreenViewModel
 * hands its field back unchanged. Nothing here sets the fields, so each getter returns null until
 * its field is assigned.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.buttons;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;


/**
 * View model for the Pixel Watch buttons preference screen.
 */
public final class ButtonsViewModel extends PreferenceListScreenViewModel {
    public List preferenceFactories;
    public StringResourceProvider.FromResource screenTitle;
    public ViewModelContext viewModelContext;

    @Override
    public final StringResourceProvider getScreenTitle() {
        return this.screenTitle;
    }

    @Override
    public final List getPreferenceFactories() {
        return this.preferenceFactories;
    }

    @Override
    public final ViewModelContext getViewModelContext() {
        return this.viewModelContext;
    }
}
