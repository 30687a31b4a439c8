/*
 * Builds the switch that turns device location on or off and keeps it in step with the system. The
 * companion factory gets the LocationManager, seeds the checked state from isLocationEnabled, and
 * launches a coroutine that collects a broadcast-driven location-mode flow into the adapter's
 * isChecked. User toggles reach onCheckChanged, which writes a secure setting and then asks
 * LocationManager to change the state. onCheckChanged emits no UI state itself, so the switch
 * updates when the flow reports the new mode. getRestrictionConfig and onCheckChanged read the
 * lateinit application field, so create must run before either is called.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.location

import android.app.Application
import android.location.LocationManager
import android.os.UserHandle
import android.provider.Settings
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.`BroadcastReceiverFlowConfig$LocationModeConfig`
import com.google.android.clockwork.settings.v2.viewmodel.flows.broadcastReceiverFlow
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** Creates the [UseLocationPreference] on the location settings screen
 * which allows user to disable or enable location.
 */
class UseLocationPreference : SwitchButtonPreference() {

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference =
            UseLocationPreference().apply {
                // The !! throws if the system service is unavailable, which fails creation right
                // away instead of carrying a null forward.
                val locationManager = context.application.getSystemService(LocationManager::class.java)!!

                val coroutineScope = context.coroutineScope
                application = context.application
                key = PrefKeys.USE_LOCATION_PREFERENCE.key
                // distinctUntilChanged drops repeated equal values, so several broadcasts that
                // leave the enabled state unchanged cause only one UI update.
                isGlobalLocationEnabledFlow = broadcastReceiverFlow<Boolean>(
                    application = application,
                    config = `BroadcastReceiverFlowConfig$LocationModeConfig`(locationManager),
                ).distinctUntilChanged()
                // isChecked is read synchronously here so the switch shows the current state
                // before any broadcast arrives.
                initialState = SwitchButtonUiState(
                    title = StringResourceProvider.FromResource(R.string.pref_use_location, emptyList()),
                    isChecked = locationManager.isLocationEnabled
                )
                captionFactory = CaptionItemAdapter.createFactory(
                    textDisplay = StringResourceProvider.FromResource(
                        R.string.pref_use_location_description,
                        emptyList()
                    )
                )

                // The collector keeps running for as long as the context's coroutine scope is
                // active.
                coroutineScope.launch {
                    isGlobalLocationEnabledFlow.collect { enabled ->
                        adapter.emitUiState {
                            copy(isChecked = enabled)
                        }
                    }
                }
            }
    }

    private lateinit var isGlobalLocationEnabledFlow: Flow<Boolean>
    private lateinit var application: Application
    override lateinit var initialState: SwitchButtonUiState
    override lateinit var key: String
    override lateinit var captionFactory: CaptionItemAdapter.Factory

    override fun getRestrictionConfig(): RestrictionConfig? {
        // Both restrictions are checked against the application context, and a new config is built
        // on each call.
        return RestrictionConfig(
            context = application,
            restrictionsToCheck = listOf(
                Restriction.NO_SHARE_LOCATION,
                Restriction.NO_CONFIG_LOCATION
            ),
        )
    }

    override fun onCheckChanged(isChecked: Boolean) {
        val context = application
        val mainUserId = UserHandle.myUserId()
        // The location_changer value of 1 is written before the state change, under the same user
        // id that is later passed to setLocationEnabledForUser.
        Settings.Secure.putIntForUser(
            context.contentResolver,
            "location_changer",
            1,
            mainUserId
        )
        val locationManager: LocationManager =
            context.getSystemService(LocationManager::class.java)!!
        // The same id, wrapped in a UserHandle, selects the user whose location is turned on or
        // off to match isChecked.
        locationManager.setLocationEnabledForUser(isChecked, UserHandle.of(mainUserId))
    }
}
