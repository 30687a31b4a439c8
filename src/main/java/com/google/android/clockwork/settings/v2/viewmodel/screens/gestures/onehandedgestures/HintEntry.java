/*
 * Lists the choices for how often one-handed gesture hints appear, each with a label string, a
 * cadence number and a preference key. As a RadioButtonFactory, each entry builds its own
 * HintsEntryPreference radio row whose selection value is the entry's cadence, so picking WEEKLY
 * yields 7 and ONCE yields Integer.MAX_VALUE.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures;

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

public enum HintEntry implements RadioButtonFactory {
    ALWAYS(R.string.pref_oneHandedGestures_hintsCadence_always, 0, PrefKeys.ONE_HANDED_GESTURES_HINTS_FREQUENCY_ALWAYS.key),
    DAILY(R.string.pref_oneHandedGestures_hintsCadence_daily, 1, PrefKeys.ONE_HANDED_GESTURES_HINTS_FREQUENCY_DAILY.key),
    WEEKLY(R.string.pref_oneHandedGestures_hintsCadence_weekly, 7, PrefKeys.ONE_HANDED_GESTURES_HINTS_FREQUENCY_WEEKLY.key),
    MONTHLY(R.string.pref_oneHandedGestures_hintsCadence_monthly, 30, PrefKeys.ONE_HANDED_GESTURES_HINTS_FREQUENCY_MONTHLY.key),
    ONCE(R.string.pref_oneHandedGestures_hintsCadence_once, Integer.MAX_VALUE, PrefKeys.ONE_HANDED_GESTURES_HINTS_FREQUENCY_ONCE.key);
    public final int cadence;
    public final String key;
    public final int label;

    private HintEntry(int label, int cadence, String key) {
        this.key = key;
        this.label = label;
        this.cadence = cadence;
    }

    @Override
    public final RadioButtonPreference create(Application application, CoroutineScope coroutineScope, int index, kotlin.jvm.functions.Function0<kotlin.Unit> onSelect) {
        application.getClass();
        coroutineScope.getClass();
        HintsEntryPreference hintsEntryPreference = new HintsEntryPreference();
        hintsEntryPreference.onSelect = onSelect;
        hintsEntryPreference.key = this.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        int label = this.label;
        // The label takes no format arguments, so an empty list is passed to FromResource.
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List formatArgList = ArraysKt.toList(formatArgs);
        // The initial UI state carries the label as a resource reference to be resolved later,
        // with its other positional fields set to fixed true, null or false values.
        hintsEntryPreference.initialState = new RadioButtonItemAdapter.RadioButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(label, formatArgList), null, false);
        hintsEntryPreference.selectionValue = this.cadence;
        // The fence orders the field writes above before any later store, such as publishing the
        // returned reference to another thread.
        VarHandle.storeStoreFence();
        return hintsEntryPreference;
    }
}
