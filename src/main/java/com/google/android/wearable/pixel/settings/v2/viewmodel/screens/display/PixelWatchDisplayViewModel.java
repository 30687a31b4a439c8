/*
 * Stores the display screen's title resource, list of preference factories and view-model context
 * in public fields filled from outside. The three overridden getters return them as-is. Because
 * this class never assigns them, a getter called before assignment yields null.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;


/**
 * View model for the Pixel Watch display preference screen.
 */
public final class PixelWatchDisplayViewModel extends PreferenceListScreenViewModel {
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
