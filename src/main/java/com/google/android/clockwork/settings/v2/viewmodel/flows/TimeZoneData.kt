package com.google.android.clockwork.settings.v2.viewmodel.flows

/**
 * Represents a time zone.
 *
 * @property id The identifier of the time zone (e.g., "America/New_York").
 * @property displayName The human-readable name of the time zone.
 * @property offset The offset of the time zone.
 */
data class TimeZoneData(var id: String, var displayName: String, var offset: Int)
