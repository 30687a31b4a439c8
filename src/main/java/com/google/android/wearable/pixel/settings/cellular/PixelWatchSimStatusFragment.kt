/*
 * Adds an IMS registration line to the SIM status screen and decides its visibility and summary
 * once the watch's phone proxy connects. onViewCreated loads the preference XML and registers a
 * listener on the hosting activity's proxy. The listener hides the line if the subscription ID is
 * invalid or the carrier config flag is off. Otherwise it collects a registration flow and sets
 * the summary to the registered or not-registered string on each change.
 */
package com.google.android.wearable.pixel.settings.cellular

import android.os.Bundle
import android.telephony.CarrierConfigManager
import android.telephony.SubscriptionManager
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.cellular.SimStatusFragment
import com.google.android.clockwork.settings.connectivity.cellular.`SettingsPhoneProxyClient$SettingsPhoneProxyServiceListener`
import com.google.android.clockwork.settings.connectivity.cellular.WearablePhonePreferenceActivity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** Shows information about the current SIM. */
class PixelWatchSimStatusFragment : SimStatusFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addPreferencesFromResource(R.xml.prefs_pixel_watch_ims_registration_status)
        val proxyClientProvider =
            (activity as WearablePhonePreferenceActivity).proxy
        proxyClientProvider.registerCallback(
            object : `SettingsPhoneProxyClient$SettingsPhoneProxyServiceListener` {
                override fun onProxyServiceConnected(remoteDifferentUser: Boolean) {
                    val mLifeCycleState = this@PixelWatchSimStatusFragment.lifecycle.currentState
                    // The callback can arrive after the fragment is destroyed, and returning here
                    // avoids preference and context lookups on a dead fragment.
                    if (((mLifeCycleState == Lifecycle.State.DESTROYED))) {
                        return
                    }
                    // Only a true remoteDifferentUser leads to any work; on false the line keeps
                    // whatever state the XML gives it.
                    if (remoteDifferentUser) {
                        val mSettingsPhoneProxyClientProvider = proxyClientProvider
                        val imsDescriptionPref = requirePreference("pref_simStatusImsDescription")
                        val subId = mSettingsPhoneProxyClientProvider.subId
                        if (!SubscriptionManager.isValidSubscriptionId(subId)) {
                            Log.e("PixelWatchSimStatusFragment", "Invalid Sub ID")
                            imsDescriptionPref.setVisible(false)
                            return
                        }
                        // A missing CarrierConfigManager leaves the flag false, so the line is
                        // hidden instead of the callback failing.
                        var mCarrierConfigManager: CarrierConfigManager? = requireContext().applicationContext.getSystemService(android.telephony.CarrierConfigManager::class.java)
                        var mShowIMSRegistrationStatus = false
                        if (mCarrierConfigManager == null) {
                            Log.e("PixelWatchSimStatusFragment", "Carrier Config Manager could not be loaded")
                        } else {
                            val carrierConfig =
                                (mCarrierConfigManager).getConfigForSubId(subId, "show_ims_registration_status_bool")
                            mShowIMSRegistrationStatus = carrierConfig.getBoolean("show_ims_registration_status_bool",false)
                        }
                        if (!mShowIMSRegistrationStatus) {
                            imsDescriptionPref.setVisible(false)
                            return
                        }
                        imsDescriptionPref.setVisible(true)
                        // Using the view's scope cancels collection when the view is destroyed,
                        // even if the fragment object lives on.
                        val lifecycleScope = viewLifecycleOwner.lifecycleScope
                        lifecycleScope.launch {
                            // distinctUntilChanged drops repeats, and the conflated buffer keeps
                            // only the newest state if updates lag. For example, true, true, false
                            // gives one update for true and then one for false.
                            ImsRegistrationImpl().apply { context = requireContext() }.registrationFlow(subId)
                                .distinctUntilChanged().buffer(Channel.CONFLATED)
                                .collect{registered: Boolean ->
                                    imsDescriptionPref.setSummary(
                                        requireContext().getResources().getString(
                                            if (registered) (R.string.pref_simStatus_imsStatus_registered) else (R.string.pref_simStatus_imsStatus_notRegistered)
                                        )
                                    )
                                }
                        }
                    }
                }
            },
        )
    }
}
