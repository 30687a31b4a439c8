/*
 * Carries the gestures screen's title, preference factories and view-model context in public
 * fields that other code fills. The three overridden getters return each field exactly as stored.
 * Since nothing here assigns them, a getter returns null until the corresponding field is set.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;


/**
 * View model for the Pixel Watch gestures preference screen.
 */
public final class PixelWatchGesturesScreenViewModel extends PreferenceListScreenViewModel {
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
