/*
 * Consumer whose accept action is picked by the byte given at construction. With id 0 it reads f$0
 * as a TimeService and, when the Boolean is true, starts the phone time zone re-evaluation
 * service. Any other id reads f$0 as a TimeServiceImpl and hands the Boolean to
 * activateGeoTimeZoneDetectionIfNeeded.
 */
package com.google.android.clockwork.settings.time;

import android.content.Intent;
import android.util.Log;

import com.android.clockwork.common.LogUtil;
import com.google.android.clockwork.settings.ExportedSettingsIntents;

import java.util.function.Consumer;

public final /* synthetic */ class TimeServiceImpl$$ExternalSyntheticLambda0 implements Consumer {
    public final /* synthetic */ byte $r8$classId;
    /**
     * Left null by the constructor, so it must be assigned before accept runs, with the type that
     * the chosen case casts it to.
     */
    public Object f$0;

    public /* synthetic */ TimeServiceImpl$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                TimeService this$0 = (TimeService) this.f$0;
                // A null argument would throw on unboxing here.
                boolean isConnected = ((Boolean) obj).booleanValue();
                LogUtil.logDOrNotUser("TimeService", "tetherFeatureRead: hasLocal=" + isConnected);
                if (isConnected) {
                    LogUtil.logDOrNotUser("TimeService", "Connected over Bluetooth.");
                    try {
                        this$0.startService(new Intent("com.google.android.clockwork.settings.REEVALUATE_PHONE_TIME_ZONE").setComponent(ExportedSettingsIntents.TIME_ZONE_CHANGE_SERVICE_WS_COMPONENT));
                        return;
                    } catch (IllegalStateException e) {
                        // The failure is only logged, and nothing retries the start.
                        Log.e("TimeService", "Settings app is starting background services from background", e);
                        return;
                    }
                } else {
                    LogUtil.logDOrNotUser("TimeService", "Disconnected or connected by cloud");
                    return;
                }
            default:
                TimeServiceImpl timeServiceImpl = (TimeServiceImpl) this.f$0;
                timeServiceImpl.activateGeoTimeZoneDetectionIfNeeded(((Boolean) obj).booleanValue());
                return;
        }
    }
}
