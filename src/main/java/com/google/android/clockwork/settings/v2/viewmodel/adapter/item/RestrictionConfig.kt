package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.content.Context

/**
 * The restriction entries may be null.
 */
data class RestrictionConfig(
    val context: Context,
    val restrictionsToCheck: List<String?>
)
