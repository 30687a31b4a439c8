/*
 * Writes the Wi-Fi calling setting through the model's IMS manager and returns a success result
 * once that call returns; model and enabled must be set before call.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import java.util.concurrent.Callable;

/** Applies the Wi-Fi calling setting of a profile. */
public final class EsimProfileModel$SetWfcSettingCallable implements Callable {
    public EsimProfileModel model;

    public boolean enabled;

    @Override
    public final EsimProfileModel$Result call() {
        model.mImsManager.mBackingManager.setWfcSetting(enabled);
        return new EsimProfileModel$Result(true);
    }
}
