/*
 * Screen view model for app storage settings whose createSharedResources builds one
 * SharedSortOrderFlow and registers it under its own class, so the preferences created for this
 * screen can share a single sort-order state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import kotlin.reflect.KClass

class AppStorageViewModel :
    PreferenceListScreenViewModel() {

    /**
     * Each call makes a new flow; the map key is the KClass object, so any lookup must use
     * SharedSortOrderFlow::class.
     */
    override fun createSharedResources(): Map<Any, Any> {
        val sortOrderState = SharedSortOrderFlow()
        return mapOf<Any, Any>(
            SharedSortOrderFlow::class to sortOrderState
        )
    }

    override lateinit var preferenceFactories: List<PreferenceFactory>
    override lateinit var viewModelContext: ViewModelContext
    override lateinit var screenTitle: StringResourceProvider.FromResource
}
