/*
 * Holds the process-wide list of loaded external sensors in a state flow that readers observe, and
 * changes it only through the add, remove and update methods. Each change goes through
 * MutableStateFlow.update, which may rerun its lambda when writes race, so each lambda builds a
 * new list from the current one.
 */
package com.google.android.clockwork.settings.ingestion

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal object SensorsListData {
    private val _loadedSensorsList = MutableStateFlow<List<ExternalSensor>>(emptyList())
    val loadedSensorsList: StateFlow<List<ExternalSensor>> = _loadedSensorsList.asStateFlow()

    fun getSensorData(macAddress: String): ExternalSensor? {
        return loadedSensorsList.value.find {
            (it.identifier as? ExternalSensorIdentifier.BluetoothAddress)?.macAddress?.equals(
                macAddress,
                ignoreCase = true
            ) == true
        }
    }

    fun addSensor(sensor: ExternalSensor) {
        // A sensor whose identifier is already present replaces the old entry and moves to the
        // end: adding B2 to [A, B1] gives [A, B2].
        _loadedSensorsList.update { currentList -> currentList.filter { it.identifier != sensor.identifier } + sensor }
    }

    fun removeSensor(identifier: ExternalSensorIdentifier) {
        _loadedSensorsList.update { currentList -> currentList.filter { it.identifier != identifier } }
    }

    fun updateSensor(
        identifier: ExternalSensorIdentifier,
        transform: (ExternalSensor) -> ExternalSensor,
    ) {
        _loadedSensorsList.update { currentList ->
            currentList.map { if (it.identifier == identifier) transform(it) else it }.toList()
        }
    }
}
