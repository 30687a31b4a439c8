package com.google.android.clockwork.settings.v2.viewmodel.util

import android.content.Context
import com.google.android.clockwork.settings.v2.viewmodel.flows.isRestrictedModeFlow
import com.google.android.clockwork.settings.v2.viewmodel.flows.tetherConfigurationFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Returns a flow that indicates if the given component should be visible based on supervision, the
 * given parameters, and if supervision is enabled or disabled.
 *
 * @param context Context to use
 * @param hideWhenSupervisedResId the config resource to check for determining if this item is
 *   hidden when supervised.
 * @param defaultVisibility true if the component is visible by default
 * @param checkSupervision true if we need to check supervision
 * @return a flow which returns true if the given component should be visible, false if it should be
 *   hidden
 */
fun supervisionVisibilityFlowImpl(
    context: Context,
    hideWhenSupervisedResId: Int,
    defaultVisibility: Boolean,
    checkSupervision: Boolean,
): Flow<Boolean> {
    // Only check supervision when requested
    return if (!checkSupervision) {
        // A single fixed value that never changes, so supervision state is ignored.
        flowOf(defaultVisibility)
    } else {
        val tetherConfigFlow = context.tetherConfigurationFlow()
        // distinctUntilChanged reruns the map only when restricted mode flips. The config boolean
        // is reread on each such change.
        context.isRestrictedModeFlow().distinctUntilChanged().map that@{ isSupervised ->
            val hideWhenSupervised = context.resources.getBoolean(hideWhenSupervisedResId)
            // We don't filter on restriction if the preference doesn't depend on restriction
            // in config
            if (isSupervised && hideWhenSupervised) {
                // Supervision can only hide an item. It never shows one whose defaultVisibility is
                // false.
                return@that false
            }

            // Otherwise, we use the default visibility as a base
            defaultVisibility
        }
    }
}
