/*
 * Builds the default display option for the bedtime display-options radio group. create
 * null-checks the application and scope, stores the given onSelect callback, and sets the
 * MODE_BEDTIME_DISPLAY_OPTIONS_DEFAULT key. It then builds a label-only radio UI state from a
 * string resource and copies the key into selectionValue. A fence then orders those writes before
 * the object is returned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize;

import kotlin.jvm.functions.Function0;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.ArraysKt;

import kotlinx.coroutines.CoroutineScope;

public final class DisplayOptionsDefaultPreference$Companion implements RadioButtonFactory {
    private DisplayOptionsDefaultPreference$Companion() {
    }

    public DisplayOptionsDefaultPreference$Companion(int i) {
        this();
    }

    @Override
    public final RadioButtonPreference create(Application application, CoroutineScope coroutineScope, int rank, Function0 onSelect) {
        // Both arguments are null-checked through getClass(), which throws NullPointerException on
        // null before any option is created.
        application.getClass();
        coroutineScope.getClass();
        DisplayOptionsDefaultPreference displayOptionsDefaultPreference = new DisplayOptionsDefaultPreference();
        displayOptionsDefaultPreference.onSelect = onSelect;
        displayOptionsDefaultPreference.key = PrefKeys.MODE_BEDTIME_DISPLAY_OPTIONS_DEFAULT.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List formatArgList = ArraysKt.toList(formatArgs);
        // The label has no format arguments, so it is given an empty list.
        StringResourceProvider.FromResource label = new StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeDisplayDefault, formatArgList);
        displayOptionsDefaultPreference.initialState = new RadioButtonItemAdapter.RadioButtonUiState(true, true, null, true, null, label, null, false);
        // getKey reads the key field, so this line must stay after the key assignment; moved above
        // it, selectionValue would be null. The lambda in
        // DisplayOptionsRadioGroupFactory$$ExternalSyntheticLambda0 matches only the nightlight
        // and grayscale keys, so a key string like this one sets both effects false there.
        displayOptionsDefaultPreference.selectionValue = displayOptionsDefaultPreference.getKey();
        // Orders the stores above before any later store that publishes the returned reference.
        VarHandle.storeStoreFence();
        return displayOptionsDefaultPreference;
    }
}
