package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;

import kotlin.collections.builders.ListBuilder;

/**
 * Holds the timeout setting, a coroutine scope and the timeout option list; the selection lambda
 * writes choices through screenTimeoutSetting.
 */
public final class ScreenTimeoutRadioGroupFactory extends RadioButtonSelectionGroupFactory {
    public CloseableCoroutineScope coroutineScope;
    public IntSetting screenTimeoutSetting;
    public ListBuilder timeoutList;
}
