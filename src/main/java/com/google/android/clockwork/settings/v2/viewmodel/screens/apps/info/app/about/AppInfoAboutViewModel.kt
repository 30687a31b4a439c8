/*
 * Backs the App Info "About" screen: it starts from the preference factories listed in
 * AppInfoAboutPreferenceOrder and supplies one AppEntriesDataSource, tied to viewModelScope, as a
 * shared resource. That resource is stored in a map keyed by its class object, so preferences can
 * look it up by type.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import androidx.lifecycle.viewModelScope
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSource
import kotlin.reflect.KClass

/**
 * ViewModel for the "About" tab (details screen) of App Info.
 */
class AppInfoAboutViewModel : PreferenceListScreenViewModel() {

  override var preferenceFactories: List<PreferenceFactory> =
    AppInfoAboutPreferenceOrder.preferenceFactories

  override lateinit var screenTitle: StringResourceProvider.FromResource

  override lateinit var viewModelContext: ViewModelContext

  /**
   * viewModelContext is lateinit, so it must be assigned before this runs or the access throws.
   * The data source lives only as long as viewModelScope.
   */
  override fun createSharedResources(): Map<Any, Any> {
    val appEntriesDataSource =
      AppEntriesDataSource(viewModelContext.application, viewModelScope)

    return mapOf<Any, Any>(
      AppEntriesDataSource::class to appEntriesDataSource,
    )
  }
}
