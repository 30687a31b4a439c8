/*
 * Suspend function that ignores its service argument; each invocation throws NullPointerException
 * and returns nothing.
 */
package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService

internal val connectTransactionGetConfig: suspend (IExternalSensorService) -> Any? = { _ ->
    throw NullPointerException()
}
