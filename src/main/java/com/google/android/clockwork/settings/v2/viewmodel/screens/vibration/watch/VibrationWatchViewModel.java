/*
 * Plain holder for the Watch Vibration screen. The preference factories, screen title and
 * navigation context are public fields, and each getter returns its field unchanged, or null when
 * it was never assigned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

/** ViewModel for the Watch Vibration screen. */
public final class VibrationWatchViewModel extends PreferenceListScreenViewModel {

    public List preferenceFactories;
    /**
     * Declared as FromResource but returned from getScreenTitle as the general
     * StringResourceProvider.
     */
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

    public VibrationWatchViewModel() {
    }
}
