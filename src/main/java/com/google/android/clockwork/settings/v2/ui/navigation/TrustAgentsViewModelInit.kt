/*
 * Builds the trust agents screen's view model. Each call creates a new TrustAgentsViewModel with
 * the given context and a title taken from a string resource.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.trustagents.TrustAgentListPreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.trustagents.TrustAgentsViewModel

object TrustAgentsViewModelInit : (ViewModelContext) -> TrustAgentsViewModel {
    override fun invoke(context: ViewModelContext): TrustAgentsViewModel {
        return TrustAgentsViewModel().apply {
            viewModelContext = context
            screenTitle = StringResourceProvider.FromResource(R.string.trustAgents_title, emptyList())

            // The list holds one factory, the companion of a preference group class, rather than
            // individual preference companions.
            preferenceFactories =
                listOf(
                    TrustAgentListPreferenceGroup.Companion,
                )
        }
    }
}
