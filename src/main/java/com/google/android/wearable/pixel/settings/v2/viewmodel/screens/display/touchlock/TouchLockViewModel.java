/*
 * Keeps the touch-lock screen's title, preference factories and view-model context in public
 * fields set by outside code. The three overridden getters pass them back unchanged. Nothing in
 * the class assigns these fields, so any getter returns null until the matching field has been
 * set.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display.touchlock;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;


/**
 * View model for the Pixel Watch touch lock preference screen.
 */
public final class TouchLockViewModel extends PreferenceListScreenViewModel {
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
