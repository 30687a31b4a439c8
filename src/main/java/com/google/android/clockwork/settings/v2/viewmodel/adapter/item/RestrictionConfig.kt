package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.content.Context

/**
 * The restrictions to check, in order; the first enforced one is reported.
 */
data class RestrictionConfig(
    @JvmField val context: Context,
    @JvmField val restrictionsToCheck: List<com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction>
)
