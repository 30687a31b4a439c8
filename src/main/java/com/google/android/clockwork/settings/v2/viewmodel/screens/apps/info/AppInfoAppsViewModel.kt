/*
 * Supplies the App Info app-list screen with its title, preference factories and view-model
 * context, all assigned after construction. It also registers one AppFilterMessenger per screen as
 * a shared resource.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppFilterMessenger
import kotlin.reflect.KClass

/** ViewModel for the App Info app list screen. */
class AppInfoAppsViewModel : PreferenceListScreenViewModel() {
  override lateinit var screenTitle: StringResourceProvider.FromResource
  override lateinit var preferenceFactories: List<PreferenceFactory>
  override lateinit var viewModelContext: ViewModelContext

  /**
   * The messenger is keyed by its KClass, so lookups must use AppFilterMessenger::class as the
   * key. Each call makes a fresh instance.
   */
  override fun createSharedResources(): Map<Any, Any> {
    return mapOf<Any, Any>(AppFilterMessenger::class to AppFilterMessenger())
  }
}
