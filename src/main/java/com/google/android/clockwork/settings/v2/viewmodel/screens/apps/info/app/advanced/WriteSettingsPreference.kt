/*
 * Builds the settings switch for the WRITE_SETTINGS permission of the package named in the screen
 * arguments, using the "android:write_settings" app op. create loads the package's PackageInfo
 * with its permissions and wraps it in a StandardAppOpsRepo. It then derives the key, the initial
 * state and a confirmation dialog, in the same sequence as InstallUnknownPreference.
 * onCheckChanged writes toggles through the repo, and a launched collector mirrors grant changes
 * into isChecked. Unlike the install switch, visibility also depends on which package is shown,
 * not only on whether it declares the permission.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.advanced

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.PackageManager
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.StandardAppOpsRepo
import kotlinx.coroutines.launch

/**
 * Every lateinit field is set only in the companion's create, and reading any of them before that
 * throws.
 */
class WriteSettingsPreference : SwitchButtonPreference() {
    override lateinit var initialState: SwitchButtonUiState
    override lateinit var key: String
    override lateinit var onCheckConfirmationDialogUiAdapter: ConfirmationDialogAdapter
    lateinit var appOpsRepo: StandardAppOpsRepo

    /**
     * The toggle writes the WRITE_SETTINGS app op through the repo, and the UI then follows from
     * the observed grant flow.
     */
    override fun onCheckChanged(value: Boolean) {
        appOpsRepo.setPermissionGranted(value)
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference =
            WriteSettingsPreference().also { pref ->
                val packageName = context.screenArguments.packageNameOrThrow()
                // A package that is not installed makes getPackageInfo throw NameNotFoundException
                // out of create.
                val pi = context.application.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_PERMISSIONS
                )
                // The !! fails creation with a NullPointerException if the AppOpsManager service
                // is unavailable.
                val appOps =
                    (context.application.getSystemService(AppOpsManager::class.java)!!)
                val scrollScope = context.coroutineScope
                // Never offered for this app itself or for the system package.
                val isVisible =
                    pi.packageName != context.application.packageName &&
                        pi.packageName != "android"

                pref.appOpsRepo = StandardAppOpsRepo(
                    appOps,
                    pi,
                    Manifest.permission.WRITE_SETTINGS,
                    "android:write_settings"
                )
                pref.key = PrefKeys.APP_INFO_DETAILS_ADVANCED_WRITE_SETTINGS.key
                // Both conditions must hold: a third-party app that does not request
                // WRITE_SETTINGS also gets isVisible false. isChecked is still read from the repo
                // for a hidden switch.
                pref.initialState = SwitchButtonUiState(
                    title = StringResourceProvider.FromResource(R.string.pref_write_settings_title, emptyList()),
                    isVisible = isVisible && pref.appOpsRepo.isPermissionDeclared(),
                    isChecked = pref.appOpsRepo.isPermissionGranted()
                )

                // The first argument is the dialog's identifier string, and the title and
                // description come from argument-free string resources.
                pref.onCheckConfirmationDialogUiAdapter = ConfirmationDialogAdapter(
                    "APP_INFO_DETAILS_ADVANCED_WRITE_SETTINGS",
                    StringResourceProvider.FromResource(
                        R.string.write_settings_dialog_title,
                        emptyList()
                    ),
                    StringResourceProvider.FromResource(
                        R.string.write_settings_dialog_description,
                        emptyList()
                    )
                )
                with(pref) {
                    // This runs until context.coroutineScope is cancelled, copying each emitted
                    // grant value into isChecked while keeping the rest of the state.
                    scrollScope.launch {
                        // Each emission replaces only isChecked through copy, so the visibility
                        // computed above is never recalculated here.
                        pref.appOpsRepo.observePermissionGranted().collect { enabled ->
                            adapter.emitUiState { copy(isChecked = enabled) }
                        }
                    }
                }
            }
    }
}
