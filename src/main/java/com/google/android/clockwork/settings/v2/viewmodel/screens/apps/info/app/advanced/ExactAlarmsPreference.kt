/*
 * Builds the settings switch that shows and changes whether one app may schedule exact alarms, a
 * right held through its app op. The companion factory looks up the package named in the screen
 * arguments. It builds an ExactAlarmAppOpsRepo from AppOpsManager, the package's PackageInfo and
 * an AlarmManager, then derives the initial switch state and a confirmation dialog from that repo.
 * Changes from the switch go to the repo, and a coroutine started in the context's scope pushes
 * each observed grant back into the switch's UI state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.advanced

import android.app.AlarmManager
import android.app.AppOpsManager
import android.content.pm.PackageManager
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.ExactAlarmAppOpsRepo
import kotlinx.coroutines.launch

class ExactAlarmsPreference : SwitchButtonPreference() {

    override lateinit var key: String
    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
    override lateinit var onCheckConfirmationDialogUiAdapter: ConfirmationDialogAdapter

    /**
     * Set only inside create and read by onCheckChanged, the initial state and the collector, so
     * it must be assigned before any of them runs.
     */
    lateinit var appOpsRepo: ExactAlarmAppOpsRepo

    /**
     * Delegates the toggle to the repo without touching the UI state; the switch shows a new value
     * only when the collector in create sees it.
     */
    override fun onCheckChanged(value: Boolean) = appOpsRepo.setPermissionGranted(value)

    companion object : PreferenceFactory {
        override fun create(ctx: PreferenceContext): ItemPreference {
            val app = ctx.application
            val packageName = ctx.screenArguments.packageNameOrThrow()

            // GET_PERMISSIONS makes the PackageInfo carry the permission lists the repo is given;
            // if the package is not installed, this throws NameNotFoundException.
            val pkgInfo = app.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            val appOps = app.getSystemService(AppOpsManager::class.java)!!
            // If a system service is missing, the !! operators fail here with
            // NullPointerException, before the preference is built.
            val alarms = app.getSystemService(AlarmManager::class.java)!!
            return ExactAlarmsPreference().apply {
                // alarmManager is set inside apply, so the repo is complete before
                // isPermissionDeclared and isPermissionGranted are called for initialState.
                appOpsRepo = ExactAlarmAppOpsRepo(
                    appOps,
                    pkgInfo,
                    "android.permission.SCHEDULE_EXACT_ALARM",
                    "android:schedule_exact_alarm"
                ).apply { alarmManager = alarms }
                key = PrefKeys.APP_INFO_DETAILS_ADVANCED_EXACT_ALARMS.key
                // The switch is enabled only when the app declares the permission, and it starts
                // checked only if the permission is granted at creation time.
                this.initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
                    isEnabled = appOpsRepo.isPermissionDeclared(),
                    isChecked = appOpsRepo.isPermissionGranted(),
                    title = StringResourceProvider.FromResource(R.string.pref_exact_alarms_title, arrayOf<Any>().toList())
                )
                // The first argument is the identifier string for this dialog; the title and
                // description resources take no format arguments, so empty lists are passed.
                this.onCheckConfirmationDialogUiAdapter = ConfirmationDialogAdapter(
                    "APP_INFO_DETAILS_ADVANCED_EXACT_ALARMS",
                    StringResourceProvider.FromResource(R.string.exact_alarms_dialog_title, arrayOf<Any>().toList()),
                    StringResourceProvider.FromResource(R.string.exact_alarms_dialog_description, arrayOf<Any>().toList()),
                )

                // The collector runs for as long as the context's scope does; each emission copies
                // the current state with only isChecked changed.
                ctx.coroutineScope.launch {
                    appOpsRepo.observePermissionGranted().collect { isChecked ->
                        adapter.emitUiState {
                            copy(
                                isChecked = isChecked
                            )
                        }
                    }
                }
            }
        }
    }
}
