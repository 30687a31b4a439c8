/*
 * Shows installed trust-agent services as a group of switches whose checked state mirrors the
 * agents enabled in LockPatternUtils. The companion factory wires every dependency, installs a
 * loading placeholder and then starts loadTrustAgents on the IO dispatcher. Loading queries
 * services for the trust-agent intent and keeps the ones TrustAgentManager accepts. It turns them
 * into TrustAgentData and then into switch preferences, and replaces the group's items on the main
 * thread. Toggling a switch rewrites the current user's enabled-agent set off the main thread and
 * reloads the whole list, so every switch reflects stored state rather than local state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.trustagents

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.UserHandle
import android.service.trust.TrustAgentService
import com.android.internal.widget.LockPatternUtils
import com.android.settingslib.RestrictedLockUtilsInternal
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory
import com.google.android.clockwork.settings.security.SecurityFeatureProvider
import com.google.android.clockwork.settings.security.TrustAgentManager
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrustAgentListPreferenceGroup : PreferenceGroup() {
    /**
     * All lateinit fields are assigned only in the companion's create, and reading one before that
     * throws.
     */
    override lateinit var key: String
    override lateinit var initialState: ItemGroupAdapter.GroupUiState
    override lateinit var placeholderPreference: ItemPreference
    override lateinit var scope: CoroutineScope
    private lateinit var application: Application
    private lateinit var ioDispatcher: CoroutineDispatcher

    // Dependencies
    private lateinit var packageManager: PackageManager
    private lateinit var securityProvider: SecurityFeatureProvider
    private lateinit var trustAgentManager: TrustAgentManager
    private lateinit var lockPatternUtils: LockPatternUtils

    /**
     * Acts as the PreferenceFactory, so the group is built through create rather than through its
     * bare constructor.
     */
    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val scope = context.coroutineScope
            val app = context.application
            val ioDispatcher = Dispatchers.IO

            return TrustAgentListPreferenceGroup().apply {
                this.scope = scope
                this.application = app
                this.ioDispatcher = ioDispatcher
                this.key = "trust_agents_group"
                this.initialState = ItemGroupAdapter.GroupUiState()

                // Initialize Dependencies
                this.packageManager = app.packageManager
                // trustAgentManager and lockPatternUtils both come from this provider, so it must
                // be assigned first.
                this.securityProvider = SettingsLegacyFactory.factory.securityFeatureProvider()
                this.trustAgentManager = securityProvider.getTrustAgentManager()
                this.lockPatternUtils = securityProvider.getLockPatternUtils(app)

                // A non-clickable row titled with the loading string.
                this.placeholderPreference =
                    object : ButtonPreference() {
                        override val key: String = PrefKeys.PLACEHOLDER.key
                        override val initialState: ButtonItemAdapter.ButtonUiState =
                            ButtonItemAdapter.ButtonUiState(
                                title =
                                    StringResourceProvider.FromResource(
                                        R.string.trust_agents_loading,
                                        listOf<String>()
                                    ),
                            )
                        override val clickBehavior: ButtonClickBehavior = ButtonClickBehavior.None
                    }

                // Launched last inside apply, because loadTrustAgents reads the lateinit fields
                // assigned above.
                scope.launch(ioDispatcher) { loadTrustAgents() }
            }
        }
    }

    /**
     * Runs on the IO dispatcher, and every call rebuilds all child preferences from scratch, so
     * repeated calls simply replace the list.
     */
    private suspend fun loadTrustAgents() {
        val userHandle = UserHandle.myUserId()
        // Services declaring this action are the candidates, and GET_META_DATA asks PackageManager
        // to include each service's metadata in the result.
        val intent = Intent(TrustAgentService.SERVICE_INTERFACE)

        // 1. Query available agents
        val resolvedServices =
            packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA)

        // 2. Get currently enabled agents from LockPatternUtils
        val enabledAgents = lockPatternUtils.getEnabledTrustAgents(userHandle) ?: emptyList()

        // 3. Check if locked by Device Admin
        val admin =
            RestrictedLockUtilsInternal.checkIfKeyguardFeaturesDisabled(
                application,
                userHandle,
            )

        // 4. Transform to TrustAgentData
        val agentDataList =
            resolvedServices.mapNotNull { info ->
                if (info.serviceInfo == null) return@mapNotNull null

                // Services rejected here yield null and are dropped by mapNotNull, as are those
                // without serviceInfo.
                if (trustAgentManager.shouldProvideTrust(info, packageManager)) {
                    val name = trustAgentManager.getComponentName(info)
                    // isEnabledByAdmin is true only when checkIfKeyguardFeaturesDisabled returned
                    // null, so any returned admin makes every agent's value false at once.
                    TrustAgentData(
                        componentName = name,
                        label = info.loadLabel(packageManager),
                        isChecked = enabledAgents.contains(name),
                        isEnabledByAdmin = admin == null,
                    )
                } else {
                    null
                }
            }

        // 5. Build the list of preferences inside the background thread
        val childPreferences =
            agentDataList.map { data ->
                object : SwitchButtonPreference() {
                    override fun onCheckChanged(isChecked: Boolean) {
                        val component = data.componentName
                        // Reads the stored set again instead of relying on data.isChecked, so
                        // changes made after this list was built are kept. For example, with {A,
                        // B} stored, unchecking B writes {A}, and checking an already-present A
                        // leaves the set unchanged.
                        scope.launch(ioDispatcher) {
                            val currentIds = UserHandle.myUserId()
                            // A null result from getEnabledTrustAgents starts from an empty set.
                            val enabled =
                                lockPatternUtils.getEnabledTrustAgents(currentIds)?.toMutableSet()
                                    ?: mutableSetOf()
                            if (isChecked) {
                                enabled.add(component)
                            } else {
                                enabled.remove(component)
                            }
                            // Writes the full set, not just this component, replacing whatever was
                            // stored for the user.
                            lockPatternUtils.setEnabledTrustAgents(enabled, currentIds)
                            // Reloads so labels, checked states and the admin state are read again
                            // after the write.
                            scope.launch(ioDispatcher) { loadTrustAgents() }
                        }
                    }

                    // The flattened component name keeps the key stable across reloads, since it
                    // depends only on the component.
                    override val key: String = data.componentName.flattenToString()
                    // isEnabled comes from the admin check, while isChecked carries the stored
                    // enabled state.
                    override val initialState: SwitchButtonItemAdapter.SwitchButtonUiState =
                        SwitchButtonItemAdapter.SwitchButtonUiState(
                            isEnabled = data.isEnabledByAdmin,
                            isChecked = data.isChecked,
                            title =
                                StringResourceProvider.FromString(
                                    data.label.toString()
                                ),
                        )
                }
            }

        // 6. Commit UI update on Main Thread
        withContext(Dispatchers.Main) {
            // The whole list is replaced on Main. An empty agent list leaves the group with no
            // rows.
            adapter.emitUiState {
                // Swapping in the new adapters drops the rows of the previous load.
                it.copy(itemAdapters = childPreferences.map { p -> p.adapter })
            }
        }
    }
}
