/*
 * Callback that receives a chosen selection value and writes it into the hints frequency setting
 * held by its factory.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stores the selected hint cadence in the factory's setting. */
public final class HintsFrequencySelectionGroupFactory$$ExternalSyntheticLambda0 implements Function1<Object, Unit> {
    public HintsFrequencySelectionGroupFactory factory;

    @Override
    public final Unit invoke(Object obj) {
        // The cast throws ClassCastException for a non-Integer value, and unboxing throws on null.
        Integer num = (Integer) obj;
        this.factory.setting.setValue(num.intValue());
        return Unit.INSTANCE;
    }
}
