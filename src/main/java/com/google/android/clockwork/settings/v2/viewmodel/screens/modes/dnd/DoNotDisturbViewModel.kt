/*
 * Drives the Do Not Disturb screen, taking its preference factories and title from
 * DoNotDisturbScreenSpec. It supplies the DoNotDisturbMode shared resource, keyed by its KClass,
 * that DoNotDisturbSwitchPreference.create looks up.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import com.google.wear.modes.DoNotDisturbMode
import kotlin.reflect.KClass

class DoNotDisturbViewModel(override val viewModelContext: ViewModelContext) :
    PreferenceListScreenViewModel() {
    override val preferenceFactories = DoNotDisturbScreenSpec.preferenceFactories

    override val screenTitle = DoNotDisturbScreenSpec.screenTitle

    /**
     * Throws when the mode manager has no DoNotDisturbMode, so the screen fails at setup rather
     * than when a preference is created.
     */
    override fun createSharedResources(): Map<Any, Any> {
        val context = viewModelContext.application.applicationContext
        val doNotDisturbMode =
            ModeProvider.getModeManager(context).doNotDisturbMode
                ?: error("DoNotDisturbMode service not available.")

        return mapOf<Any, Any>(DoNotDisturbMode::class to doNotDisturbMode)
    }
}
