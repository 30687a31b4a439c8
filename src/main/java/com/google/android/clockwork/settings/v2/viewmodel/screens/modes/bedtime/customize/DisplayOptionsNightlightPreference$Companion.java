/*
 * Builds the night-light display option. create null-checks its arguments, stores onSelect and
 * sets the MODE_BEDTIME_DISPLAY_OPTIONS_NIGHTLIGHT key. Unlike the default and grayscale options,
 * the radio state carries a summary string resource as well as a label. Then the key is copied
 * into selectionValue and the writes are fenced before the option is returned.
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

public final class DisplayOptionsNightlightPreference$Companion implements RadioButtonFactory {
    private DisplayOptionsNightlightPreference$Companion() {
    }

    public DisplayOptionsNightlightPreference$Companion(int i) {
        this();
    }

    @Override
    public final RadioButtonPreference create(Application application, CoroutineScope coroutineScope, int rank, Function0 onSelect) {
        // getClass() on a null application or scope throws NullPointerException, so bad input
        // stops creation here.
        application.getClass();
        coroutineScope.getClass();
        DisplayOptionsNightlightPreference displayOptionsNightlightPreference = new DisplayOptionsNightlightPreference();
        displayOptionsNightlightPreference.onSelect = onSelect;
        displayOptionsNightlightPreference.key = PrefKeys.MODE_BEDTIME_DISPLAY_OPTIONS_NIGHTLIGHT.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List formatArgList = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource label = new StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeDisplayNightlight, formatArgList);
        // The summary, like the label, takes no format arguments, so it gets its own empty list.
        List summaryArgList = ArraysKt.toList(new Object[0]);
        StringResourceProvider.FromResource summary = new StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeDisplayNightlightSummary, summaryArgList);
        // Passes both label and summary, with a final constant that differs from the one the
        // label-only options use.
        displayOptionsNightlightPreference.initialState = new RadioButtonItemAdapter.RadioButtonUiState(true, true, null, true, null, label, summary, false);
        // Ordered after the key store because getKey reads that field. As the selected key, this
        // string makes the group's selection lambda set useNightLight true and useGrayscale false.
        displayOptionsNightlightPreference.selectionValue = displayOptionsNightlightPreference.getKey();
        // Orders the stores above before any store that later publishes this option.
        VarHandle.storeStoreFence();
        return displayOptionsNightlightPreference;
    }
}
