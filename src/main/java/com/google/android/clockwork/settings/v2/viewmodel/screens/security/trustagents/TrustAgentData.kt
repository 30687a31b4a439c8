/*
 * Holds a trust agent's component, label, enabled state and whether its switch is toggleable.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.trustagents

import android.content.ComponentName

data class TrustAgentData(
    val componentName: ComponentName,
    val label: CharSequence,
    val isChecked: Boolean,
    val isEnabledByAdmin: Boolean
)
