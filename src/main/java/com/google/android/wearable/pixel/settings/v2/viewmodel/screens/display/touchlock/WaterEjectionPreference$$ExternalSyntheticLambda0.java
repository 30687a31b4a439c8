/*
 * A Function0 that broadcasts the manual water-ejection intent to the current user. It sends
 * through the broadcast sender of the WaterEjectionPreference it points to.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display.touchlock;

import android.content.Intent;
import android.os.UserHandle;

import com.google.android.wearable.pixel.settings.v2.viewmodel.common.AsUserBroadcastSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WaterEjectionPreference$$ExternalSyntheticLambda0 implements Function0 {
    public WaterEjectionPreference preference;

    // Asks system UI to start a manual water ejection for the current user.
    @Override
    public final Object invoke() {
        // The sender is read on each call, so the preference field must be set before the first
        // invocation.
        AsUserBroadcastSender sender = this.preference.broadcastSender;
        Intent ejectIntent = new Intent("com.google.android.clockwork.systemui.waterejection.ACTION_MANUAL_WATER_EJECTION");
        sender.context.sendBroadcastAsUser(ejectIntent, UserHandle.CURRENT, null);
        return Unit.INSTANCE;
    }
}
