/*
 * Screen view model for customizing Do Not Disturb. Its preference factories, title and context
 * are public fields that the overridden getters return as stored, so each stays null until
 * assigned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

public final class DoNotDisturbCustomizeViewModel extends PreferenceListScreenViewModel {

    /**
     * Returned as is, so later changes to this list show through the getter.
     */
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
