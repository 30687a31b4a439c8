/*
 * Screen view model that answers the base class's getters for title, navigation context and
 * preference list by returning public fields. No code in this class assigns those fields, so each
 * getter returns null until outside code sets the matching field.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class CustomizeActionsViewModel extends PreferenceListScreenViewModel {
    /**
     * Shared static instance, created once when the class initializes.
     */
    public static final CustomizeActionsViewModel$Companion Companion = new CustomizeActionsViewModel$Companion(0);
    public List preferenceFactories;
    public List<com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory> primaryActionsFactories;
    public StringResourceProvider.FromResource screenTitle;
    public ViewModelContext viewModelContext;

    @Override
    public final StringResourceProvider getScreenTitle() {
        return this.screenTitle;
    }

    @Override
    public final ViewModelContext getViewModelContext() {
        return this.viewModelContext;
    }

    @Override
    public final List getPreferenceFactories() {
        // Returns the stored list reference as is; the field is raw-typed, so element types are
        // not checked here.
        return this.preferenceFactories;
    }
}
