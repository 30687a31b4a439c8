/*
 * Abstract Binder base that implements IExternalSensorService; its static initializer only sets
 * $r8$clinit to 0.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.os.Binder;

public abstract class IExternalSensorService$Stub extends Binder implements IExternalSensorService {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
    }
}
