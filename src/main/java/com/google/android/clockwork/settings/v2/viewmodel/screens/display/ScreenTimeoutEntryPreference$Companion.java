/*
 * Creates one radio button for the screen timeout list at position i. On first use create loads
 * the timeout values in milliseconds from two array resources and caches them in
 * ScreenTimeoutEntryPreference.cachedTimeoutValues. It then takes entry i, labels it in seconds
 * with a separate string for the default value, and attaches a warning dialog when the value
 * exceeds the default. The caller's selection callback is stored unchanged as onSelect.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory;
import com.google.android.clockwork.settings.v2.viewmodel.config.ScreenTimeoutConfig;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenTimeoutEntryPreference$Companion implements RadioButtonFactory {
    private ScreenTimeoutEntryPreference$Companion() {
    }

    public ScreenTimeoutEntryPreference$Companion(int i) {
        this();
    }

    @Override
    public final RadioButtonPreference create(Application application, CoroutineScope coroutineScope, int i, Function0 radioButtonSelectionGroup$$ExternalSyntheticLambda1) {
        application.getClass();
        coroutineScope.getClass();
        // The cache is static and shared by every entry; once filled it is reused, so the
        // resources are read only on the first call.
        List listBuilder = ScreenTimeoutEntryPreference.cachedTimeoutValues;
        if (listBuilder == null) {
            // Default timeout entries followed by the extra ones, loaded once and cached.
            ListBuilder builder = (ListBuilder) CollectionsKt.createListBuilder();
            ScreenTimeoutConfig.getTimeoutValues$lambda$0$addFromResource(application, builder, R.array.default_screen_timeout_entries_v2);
            ScreenTimeoutConfig.getTimeoutValues$lambda$0$addFromResource(application, builder, R.array.extra_screen_timeout_entries_v2);
            listBuilder = CollectionsKt.build(builder);
            ScreenTimeoutEntryPreference.cachedTimeoutValues = listBuilder;
        }
        int screenTimeoutDefaultValueMs = application.getResources().getInteger(R.integer.default_screen_timeout_value_ms);
        listBuilder.getClass();
        ScreenTimeoutEntryPreference screenTimeoutEntryPreference = new ScreenTimeoutEntryPreference();
        screenTimeoutEntryPreference.onSelect = radioButtonSelectionGroup$$ExternalSyntheticLambda1;
        // The key is the prefix followed by the index, so index 2 gets the prefix with "2"
        // appended and each position has a distinct key.
        screenTimeoutEntryPreference.key = PrefKeys.SCREEN_TIMEOUT_ENTRY_PREFIX.key + i;
        // get(i) throws IndexOutOfBoundsException when i lies outside the combined default and
        // extra list.
        int intValue = ((Number) listBuilder.get(i)).intValue();
        // With a default of 15000 ms, an entry of 15000 uses the default-value string and 30000
        // uses the plain summary.
        int summaryRes = intValue == screenTimeoutDefaultValueMs ? R.string.pref_screenTimeout_default_value : R.string.pref_screenTimeout_summary;
        // The label argument is intValue / 1000 in integer division, so 30000 ms shows as 30 and
        // 1500 ms as 1.
        RadioButtonItemAdapter.RadioButtonUiState radioButtonItemAdapter$RadioButtonUiState = new RadioButtonItemAdapter.RadioButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(summaryRes, ArraysKt.toList(new Object[]{intValue / 1000})), null, false);
        screenTimeoutEntryPreference.initialState = radioButtonItemAdapter$RadioButtonUiState;
        // Reads the same entry again, so it equals intValue; getSelectionValue reports it to the
        // selection group.
        screenTimeoutEntryPreference.selectionValue = ((Number) listBuilder.get(i)).intValue();
        // Timeouts longer than the default ask for confirmation first.
        screenTimeoutEntryPreference.onSelectConfirmationDialogUiAdapter = screenTimeoutEntryPreference.selectionValue > screenTimeoutDefaultValueMs ? new ConfirmationDialogAdapter("WARN_SCREEN_TIMEOUT", new StringResourceProvider.FromResource(R.string.warn_screen_timeout, ArraysKt.toList(new Object[0])), new StringResourceProvider.FromResource(R.string.warn_screen_timeout_subtitle, ArraysKt.toList(new Object[]{radioButtonItemAdapter$RadioButtonUiState.getLabel()}))) : null;
        VarHandle.storeStoreFence();
        return screenTimeoutEntryPreference;
    }
}
