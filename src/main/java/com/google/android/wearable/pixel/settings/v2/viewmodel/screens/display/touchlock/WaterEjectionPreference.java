/*
 * A button preference that starts water ejection. Companion.create fills the key, the initial
 * state and a PerformAction click behavior. It also stores the AsUserBroadcastSender that the
 * click lambda reads when it runs.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display.touchlock;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;
import com.google.android.wearable.pixel.settings.v2.viewmodel.common.AsUserBroadcastSender;

public final class WaterEjectionPreference extends ButtonPreference {
    public static final WaterEjectionPreference$Companion Companion = new WaterEjectionPreference$Companion();
    /**
     * Not read by this class itself; WaterEjectionPreference$$ExternalSyntheticLambda0 looks it up
     * on every invocation, so a null here makes that invocation throw.
     */
    public AsUserBroadcastSender broadcastSender;
    public ButtonClickBehavior.PerformAction clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final ButtonClickBehavior getClickBehavior() {
        return this.clickBehavior;
    }
}
