/*
 * Builds the "advanced" settings group that lists injected location services, and hides the group
 * on local-edition devices. The factory feeds the data source's services flow into the group
 * adapter. Each emission is sorted by title and turned into button adapters. A cached preference
 * is kept per service key, so a service that is still present gets its UI state updated instead of
 * being rebuilt. Every resume asks the data source to refresh, and the result arrives through the
 * same flow.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.location

import android.content.Intent
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.utils.FeatureManager
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter.GroupUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.InjectedLocationService
import com.google.android.clockwork.settings.v2.viewmodel.flows.LocationServicesDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class AdvancedLocationServicesPreference : PreferenceGroup() {
  override lateinit var scope: CoroutineScope
  private lateinit var dataSource: LocationServicesDataSource
  private lateinit var navigator: Navigator

  override val key = PrefKeys.LOCATION_SERVICES_PREFERENCE_GROUP.key
  override lateinit var initialState: GroupUiState
  /**
   * Keyed by service key rather than preference key. On each emission it is pruned to the keys in
   * the latest list, so it holds only services currently shown.
   */
  private lateinit var cachedPreferences: MutableMap<String, InjectedServicePreference>

  companion object : PreferenceFactory {
    override fun create(prefContext: PreferenceContext): ItemPreference =
      with(prefContext) {
        val dataSource = LocationServicesDataSource(application)
        // This one check decides two things: whether the group is visible, and whether any
        // collection or refresh is started below.
        val isLeDevice = (FeatureManager.INSTANCE.get(application) as FeatureManager).isLocalEditionDevice()
        return AdvancedLocationServicesPreference().apply {
          this.scope = coroutineScope
          this.dataSource = dataSource
          this.navigator = prefContext.navigator
          this.initialState =
            GroupUiState(
              isVisible = !isLeDevice,
              categoryLabel = StringResourceProvider.FromResource(R.string.advanced_settings_title),
            )
          this.cachedPreferences = mutableMapOf()
          val havingService = !isLeDevice

          // On local-edition devices nothing is collected, so the group keeps its initial state:
          // hidden, with no items.
          if (havingService) {
            dataSource.services
              .map { s ->
                // drop cached preferences for services that are no longer present
                cachedPreferences.keys.retainAll(s.map { it.key }.toSet())
                // The order comes from the title alone, not the source order. For example,
                // services titled "Wi-Fi scan" and "Bluetooth scan" appear with Bluetooth first.
                s.sortedBy { it.title }
                  .map { service ->
                    val cached = cachedPreferences[service.key]
                    if (cached != null) {
                      // The service must be replaced before the state is emitted, because the
                      // click lambda reads pref.service each time it runs. A reused item therefore
                      // launches the latest settings component.
                      cached.service = service
                      // Only title, summary and enabled state are copied onto the existing state.
                      // Any other fields keep their current values.
                      cached.adapter.emitUiState { state ->
                        state.copy(
                          title = StringResourceProvider.FromString(service.title),
                          summary = service.summary?.let(StringResourceProvider::FromString),
                          isEnabled = service.isEnabled
                        )
                      }
                      cached.adapter
                    } else {
                      val pref = InjectedServicePreference()
                      pref.service = service
                      pref.navigator = navigator
                      // The prefix keeps these keys apart from other preference keys, while the
                      // cache map uses the bare service key.
                      pref.key = "pref_injected_${service.key}"
                      pref.initialState =
                        ButtonUiState(
                          title = StringResourceProvider.FromString(pref.service.title),
                          summary = pref.service.summary?.let(StringResourceProvider::FromString),
                          isEnabled = pref.service.isEnabled
                        )
                      pref.clickBehavior =
                        ButtonClickBehavior.PerformAction {
                          pref.navigator.launchIntent(
                            Intent().setComponent(pref.service.settingsActivityComponent).apply {
                              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                          )
                        }
                      // The cache entry is stored only after every lateinit field is set, so a
                      // later emission never finds a half-built preference.
                      cachedPreferences[service.key] = pref
                      pref.adapter
                    }
                  }
              }
              .onEach { preferenceAdapters ->
                adapter.emitUiState { currentState ->
                  currentState.copy(itemAdapters = preferenceAdapters)
                }
              }
              .launchIn(scope)

            // Each resume triggers a refresh but does not update the items directly. New data
            // reaches the UI only through the services collection above.
            onResumeFlow
              .onEach { this.dataSource.refresh() }
              .launchIn(scope)
          }
        }
      }
  }

  /**
   * Every property is lateinit and must be assigned before the adapter or click is used, or it
   * throws. The factory sets them all immediately after construction.
   */
  private class InjectedServicePreference : ButtonPreference() {

    override lateinit var key: String
    override lateinit var initialState: ButtonUiState
    override lateinit var clickBehavior: ButtonClickBehavior
    lateinit var navigator: Navigator
    lateinit var service: InjectedLocationService
  }
}
