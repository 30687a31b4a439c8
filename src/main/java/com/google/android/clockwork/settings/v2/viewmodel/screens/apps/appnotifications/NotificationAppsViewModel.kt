/*
 * Builds the app-notifications list screen's view model and gives its preferences one filter
 * messenger to share. createSharedResources registers an AppFilterMessenger keyed by its class,
 * and factories fetch it through appFilterMessengerOrThrow, which throws IllegalStateException if
 * the entry is missing.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppFilterMessenger
import kotlin.reflect.KClass

class NotificationAppsViewModel(
  override val viewModelContext: ViewModelContext,
  override val screenTitle: StringResourceProvider.FromResource,
  override val preferenceFactories: List<PreferenceFactory>,
) : PreferenceListScreenViewModel() {
  /**
   * The key is the KClass, so lookups with AppFilterMessenger::class find it. Each call creates a
   * new messenger.
   */
  override fun createSharedResources(): Map<Any, Any> =
    mapOf<Any, Any>(AppFilterMessenger::class to AppFilterMessenger())
}

/** Returns the [AppFilterMessenger] shared by this screen, throwing if it is missing. */
fun PreferenceContext.appFilterMessengerOrThrow(): AppFilterMessenger =
  checkNotNull(sharedResources[AppFilterMessenger::class] as? AppFilterMessenger)
