/*
 * Callback that receives a Boolean, unboxes it, writes it to the owning factory's
 * notificationSetting, then returns Unit.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowNewNotificationsRadioGroupFactory$$ExternalSyntheticLambda0 implements Function1 {
    /**
     * Must be assigned before invoke runs, since invoke reads notificationSetting through it.
     */
    public ShowNewNotificationsRadioGroupFactory factory;

    @Override
    public Object invoke(Object obj) {
        ShowNewNotificationsRadioGroupFactory factory = this.factory;
        // A non-Boolean argument throws ClassCastException and a null throws NullPointerException
        // before the setting is touched.
        boolean value = ((Boolean) obj).booleanValue();
        factory.notificationSetting.setValue(value);
        return Unit.INSTANCE;
    }
}
