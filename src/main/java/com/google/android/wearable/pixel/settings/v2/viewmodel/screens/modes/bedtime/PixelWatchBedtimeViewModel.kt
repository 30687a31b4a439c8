/*
 * View model for the bedtime screen. It supplies a shared-resource map holding the bedtime mode
 * object, keyed by the BedtimeMode class. Its title, factories and context are lateinit and must
 * be assigned before createSharedResources runs.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime

import android.content.Context
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import com.google.wear.modes.BedtimeMode
import kotlin.reflect.KClass

class PixelWatchBedtimeViewModel : PreferenceListScreenViewModel() {

    override lateinit var screenTitle: StringResourceProvider.FromResource
    override lateinit var preferenceFactories: List<PreferenceFactory>
    override lateinit var viewModelContext: ViewModelContext

    /**
     * Builds a new map on each call from the application context. Consumers look the entry up with
     * BedtimeMode::class, a KClass, not the Java class.
     */
    override fun createSharedResources(): Map<Any, Any> {
        val context: Context = viewModelContext.application.applicationContext
        return mapOf<Any, Any>(
            BedtimeMode::class to ModeProvider.getBedtimeMode(context)
        )
    }
}
