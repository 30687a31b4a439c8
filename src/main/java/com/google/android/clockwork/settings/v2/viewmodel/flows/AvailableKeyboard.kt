package com.google.android.clockwork.settings.v2.viewmodel.flows

/**
 * All four fields are mutable and take part in equals and hashCode.
 */
data class AvailableKeyboard(
    // Unique identifier of the keyboard
    var id: String,
    // User-friendly Label of the keyboard
    var label: String,
    // Whether the keyboard is enabled in the system
    var isEnabled: Boolean,
    // Whether the keyboard is available to be toggled or not
    var isToggleEnabled: Boolean,
)
