/*
 * Adapts a chosen radio value into the screen timeout setting. invoke unboxes the Integer
 * argument, writes it through the factory's screenTimeoutSetting, and returns Unit so it can serve
 * as a Function1.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScreenTimeoutRadioGroupFactory$$ExternalSyntheticLambda0 implements Function1 {
    public ScreenTimeoutRadioGroupFactory factory;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ScreenTimeoutRadioGroupFactory factory = this.factory;
        int intValue = ((Integer) obj).intValue();
        factory.screenTimeoutSetting.setValue(intValue);
        return Unit.INSTANCE;
    }
}
