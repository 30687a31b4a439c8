package com.google.android.clockwork.settings.ingestion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** Keeps only the connection states in which the sensor is either connected or disconnected. */
internal fun Flow<ExternalSensorConnectionState>.filterConnectedOrDisconnected(): Flow<ExternalSensorConnectionState> =
    filter { state -> isConnectedOrDisconnected(state) }
