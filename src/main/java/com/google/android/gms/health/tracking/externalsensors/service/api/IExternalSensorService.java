/*
 * Service interface that declares no methods beyond those of IInterface.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.os.IInterface;

public interface IExternalSensorService extends IInterface {
}
