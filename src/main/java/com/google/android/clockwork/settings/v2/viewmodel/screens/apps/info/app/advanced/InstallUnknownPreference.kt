/*
 * Builds a settings switch that shows and changes whether the package named in the screen
 * arguments is granted REQUEST_INSTALL_PACKAGES, tracked through the
 * "android:request_install_packages" app op. create loads the package's PackageInfo with its
 * requested permissions and wraps it, with the AppOpsManager, in a StandardAppOpsRepo. It then
 * derives the key, the initial switch state and a confirmation dialog from that repo.
 * onCheckChanged writes toggles back through the repo, and a coroutine started in create mirrors
 * later grant changes into the switch.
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
 * Every lateinit field is assigned only inside the companion's create, so an instance built with
 * the bare constructor throws UninitializedPropertyAccessException on the first read of any of
 * them.
 */
class InstallUnknownPreference : SwitchButtonPreference() {

    override lateinit var initialState: SwitchButtonUiState
    override lateinit var key: String
    override lateinit var onCheckConfirmationDialogUiAdapter: ConfirmationDialogAdapter
    lateinit var appOpsRepo: StandardAppOpsRepo

    /**
     * The new value goes to the app op rather than into the UI state, and the switch catches up
     * through the collector started in create.
     */
    override fun onCheckChanged(value: Boolean) {
        appOpsRepo.setPermissionGranted(value)
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference =
            InstallUnknownPreference().also { pref ->
                val packageName = context.screenArguments.packageNameOrThrow()
                val scrollScope = context.coroutineScope
                // GET_PERMISSIONS fills requestedPermissions on the returned PackageInfo.
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and that exception escapes create.
                val pi = context.application.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_PERMISSIONS
                )
                // The !! turns a missing AppOpsManager service into a NullPointerException at
                // creation time instead of a later failure.
                val appOps = context.application.getSystemService(AppOpsManager::class.java)!!
                // The repo pairs the manifest permission with its app-op string, and every grant
                // read or write in this class goes through it.
                pref.appOpsRepo = StandardAppOpsRepo(
                    appOps,
                    pi,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES,
                    "android:request_install_packages"
                )
                pref.key = PrefKeys.APP_INFO_DETAILS_ADVANCED_INSTALL_UNKNOWN.key
                // This must run after appOpsRepo is assigned, because both fields read it.
                // Visibility is decided once here, and only isChecked is refreshed afterwards.
                pref.initialState = SwitchButtonUiState(
                    title = StringResourceProvider.FromResource(R.string.pref_install_unknown_title, emptyList()),
                    isVisible = pref.appOpsRepo.isPermissionDeclared(),
                    isChecked = pref.appOpsRepo.isPermissionGranted()
                )
                // All three dialog strings come from resources with no format arguments, hence the
                // empty lists.
                pref.onCheckConfirmationDialogUiAdapter = ConfirmationDialogAdapter(
                    "APP_INFO_DETAILS_ADVANCED_INSTALL_UNKNOWN",
                    StringResourceProvider.FromResource(R.string.install_unknown_dialog_title, emptyList()),
                    StringResourceProvider.FromResource(R.string.install_unknown_dialog_description, emptyList())
                )
                // Inside with(pref), adapter resolves against this preference, so emitted states
                // update this switch.
                with(pref) {
                    // This runs until context.coroutineScope is cancelled, copying each emitted
                    // grant value into isChecked.
                    scrollScope.launch {
                        // The emitted copy changes only isChecked. For example, if the grant is
                        // revoked elsewhere, a false value unchecks the switch while the title
                        // stays unchanged.
                        pref.appOpsRepo.observePermissionGranted().collect { enabled ->
                            adapter.emitUiState { copy(isChecked = enabled) }
                        }
                    }
                }
            }
    }
}
