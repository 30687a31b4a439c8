/*
 * Builds the grayscale display option. create null-checks its application and scope arguments,
 * then stores onSelect and sets the MODE_BEDTIME_DISPLAY_OPTIONS_GRAYSCALE key. It builds a
 * label-only radio state from a string resource and copies the key into selectionValue. A
 * store-store fence then orders these writes before the option is returned to the caller.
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

public final class DisplayOptionsGrayscalePreference$Companion implements RadioButtonFactory {
    private DisplayOptionsGrayscalePreference$Companion() {
    }

    public DisplayOptionsGrayscalePreference$Companion(int i) {
        this();
    }

    @Override
    public final RadioButtonPreference create(Application application, CoroutineScope coroutineScope, int rank, Function0 onSelect) {
        // A null application or scope fails here with NullPointerException, before the option is
        // allocated.
        application.getClass();
        coroutineScope.getClass();
        DisplayOptionsGrayscalePreference displayOptionsGrayscalePreference = new DisplayOptionsGrayscalePreference();
        displayOptionsGrayscalePreference.onSelect = onSelect;
        displayOptionsGrayscalePreference.key = PrefKeys.MODE_BEDTIME_DISPLAY_OPTIONS_GRAYSCALE.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List formatArgList = ArraysKt.toList(formatArgs);
        // No format values are needed for this label, so the argument list is empty.
        StringResourceProvider.FromResource label = new StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeDisplayGrayscale, formatArgList);
        displayOptionsGrayscalePreference.initialState = new RadioButtonItemAdapter.RadioButtonUiState(true, true, null, true, null, label, null, false);
        // Must follow the key assignment, since getKey returns the key field. Passed as the
        // selected key, this string makes the group's selection lambda set useGrayscale true and
        // useNightLight false.
        displayOptionsGrayscalePreference.selectionValue = displayOptionsGrayscalePreference.getKey();
        // Stores made above are ordered before any later store that makes the option visible to
        // other threads.
        VarHandle.storeStoreFence();
        return displayOptionsGrayscalePreference;
    }
}
