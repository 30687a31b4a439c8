/*
 * Radio-button selection group for hint cadence that keeps the IntSetting into which the selection
 * callback writes chosen values.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;

public final class HintsFrequencySelectionGroupFactory extends RadioButtonSelectionGroupFactory {
    public IntSetting setting;
}
