/*
 * Builds a settings button that starts a watch diagnostic activity, chosen by an action, a package
 * name or both, all read from configuration resources. The companion factory resolves that intent
 * once, at creation, and keeps the intent and its activity label on the instance. The label
 * becomes the button title, and the intent is what the click action launches. The button starts
 * disabled and is enabled only by a coroutine that watches the companion connection state. That
 * coroutine is launched only when resolution succeeded, so an intent that does not resolve leaves
 * a permanently disabled button with an empty title.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.isConfigConnectedToCompanionFlow
import com.google.android.clockwork.settings.v2.viewmodel.flows.tetherConfigurationFlow

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Preference to launch the diagnostic app for the watch, if one is present. The label and activity
 * to launch are determined using resolveActivity on the same intent that is launched on click, so
 * the button is only enabled if that intent resolves.
 */
class DiagnosticsPreference : ButtonPreference() {
    override lateinit var key: String

    override lateinit var initialState: ButtonItemAdapter.ButtonUiState
    override lateinit var clickBehavior: ButtonClickBehavior.PerformAction
    var disableWhenTethered = false
    lateinit var application: Application
    lateinit var navigator: Navigator
    /**
     * Both stay null unless resolveActivity finds a match; the click action and the enabling
     * coroutine depend on diagnosticIntent being non-null.
     */
    var diagnosticIntent: Intent? = null
    var diagnosticLabel: String? = null

    companion object : PreferenceFactory {
        override fun create(preferenceContext: PreferenceContext): ItemPreference {
            val application = preferenceContext.application
            val coroutineScope = preferenceContext.coroutineScope
            val navigator = preferenceContext.navigator

            return DiagnosticsPreference().apply {
                this.application = application
                this.navigator = navigator
                key = PrefKeys.DIAGNOSTICS_PREFERENCE.key
                disableWhenTethered = true

                val res = application.resources
                val packageManager = application.packageManager

                val diagnosticPackageName =
                    res.getString(com.google.android.apps.wearable.settings.R.string.config_diagnosticAppPackage)
                val diagnosticAction =
                    res.getString(com.google.android.apps.wearable.settings.R.string.config_diagnosticAppAction)
                // This overrides the true assigned just above, so the resource value alone decides
                // whether a companion connection disables the button.
                disableWhenTethered =
                    res.getBoolean(com.google.android.apps.wearable.settings.R.bool.config_diagnosticAppDisableWhenTethered)

                // Try to resolve the diagnostic app
                if (diagnosticPackageName.isNotEmpty() || diagnosticAction.isNotEmpty()) {
                    Intent().apply {
                        if (diagnosticAction.isNotEmpty()) {
                            action = diagnosticAction
                        }
                        if (diagnosticPackageName.isNotEmpty()) {
                            setPackage(diagnosticPackageName)
                        }
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        // MATCH_DEFAULT_ONLY limits the match to activities whose filters declare
                        // the default category; on no match the intent is simply dropped and both
                        // fields stay null.
                        packageManager.resolveActivity(this, PackageManager.MATCH_DEFAULT_ONLY)?.also {
                            diagnosticIntent = this
                            diagnosticLabel = it.loadLabel(packageManager).toString()
                        }
                    }
                }

                // Only enable the button if we are not connected to a companion (if the config
                // option is set)
                if (diagnosticIntent != null && !diagnosticLabel.isNullOrEmpty()) {
                    coroutineScope.launch {
                        val isConfigConnectedToCompanionFlow =
                            this@apply.application.isConfigConnectedToCompanionFlow()

                        // Update the UI state when the tether configuration changes
                        isConfigConnectedToCompanionFlow.distinctUntilChanged().collect { isConnected ->
                            // If tether configuration changes, don't enable the button while connected (if
                            // the config flag is true)
                            val enableButton = !isConnected || !disableWhenTethered
                            adapter.emitUiState { currentState ->
                                currentState.copy(
                                    isEnabled = enableButton,
                                )
                            }
                        }
                    }
                }

                // This runs after the resolution block, so diagnosticLabel is already final here,
                // and a null label becomes an empty title.
                initialState =
                    ButtonItemAdapter.ButtonUiState(
                        isEnabled = false,
                        title = StringResourceProvider.FromString(diagnosticLabel ?: ""),
                    )

                clickBehavior =
                    ButtonClickBehavior.PerformAction(
                        action = {
                            diagnosticIntent?.let { navigator.launchIntent(it) }
                        },
                    )
            }
        }
    }
}
