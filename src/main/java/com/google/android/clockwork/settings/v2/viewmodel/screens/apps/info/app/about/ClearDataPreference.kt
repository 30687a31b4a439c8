/*
 * Shows a button on an app's info screen that clears the app's user data after a confirmation
 * dialog. Tapping the button shows the confirmation. On confirm, ActivityManager clears the data,
 * and the observer callback force-stops the app, asks for its size again and raises the success
 * dialog. Separately, a flow of the app's entry sets whether the button is visible and enabled.
 * All state lives in lateinit fields that only the companion's create fills in, so an instance is
 * usable only after create returns.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageDataObserver
import android.util.Log
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SuccessDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.`SuccessDialogAdapter$SuccessDialogUiState` as SuccessDialogUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSource
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction
import com.google.common.collect.ImmutableSet
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The private constructor forces creation through the companion's create. Reading any lateinit
 * field before create sets it throws UninitializedPropertyAccessException.
 */
class ClearDataPreference private constructor() : ButtonPreference() {
    private lateinit var application: Application
    private lateinit var appDataSource: AppEntriesDataSource
    private lateinit var packageName: String
    private lateinit var activityManager: ActivityManager
    private lateinit var confirmationAdapter: ConfirmationDialogAdapter
    private lateinit var successAdapter: SuccessDialogAdapter
    private lateinit var performAction: ButtonClickBehavior.PerformAction

    override lateinit var key: String

    /**
     * A new config is built on every call, using the application set in create and checking only
     * NO_CONTROL_APPS.
     */
    override fun getRestrictionConfig(): RestrictionConfig? = RestrictionConfig(
            context = application,
            restrictionsToCheck = listOf(Restriction.NO_CONTROL_APPS)
        )

    override lateinit var initialState: ButtonUiState

    /**
     * Returns the action built in create, so reading this before create throws.
     */
    override val clickBehavior: ButtonClickBehavior
        get() = performAction

    companion object : PreferenceFactory {
        /**
         * The button is never enabled for a package in this set, whatever its flags or data size.
         * The check compares against entry.info.packageName.
         */
        private val CLEAR_DATA_NOT_SUPPORTED = ImmutableSet.of("com.google.android.gms")

        override fun create(context: PreferenceContext): ItemPreference {
            return ClearDataPreference().apply {
                application = context.application
                appDataSource = AppInfoAboutViewModelKt.dataSourceOrThrow(context)
                packageName = context.screenArguments.packageNameOrThrow()
                activityManager =
                    context.application.getSystemService(
                        Context.ACTIVITY_SERVICE
                    ) as ActivityManager
                key = PrefKeys.APP_INFO_DETAILS_ABOUT_CLEAR_DATA.key

                // The button starts hidden and disabled until the tracked entry flow first emits.
                initialState =
                    ButtonUiState(
                        isVisible = false,
                        isEnabled = false,
                        title = FromResource(R.string.app_info_label_clear_data, emptyList())
                    )

                confirmationAdapter =
                    ConfirmationDialogAdapter(
                        "APP_INFO_DETAILS_ABOUT_CLEAR_DATA",
                        FromResource(R.string.app_info_dialog_delete_data_title, emptyList()),
                        FromResource(R.string.app_info_dialog_delete_data_message, emptyList())
                    )

                successAdapter =
                    SuccessDialogAdapter(
                        PrefKeys.APP_INFO_DETAILS_ABOUT_CLEAR_DATA.key,
                        SuccessDialogUiState().apply {
                                messageText = FromResource(R.string.app_info_toast_clear_data, emptyList())
                            }
                    )

                // Both dialogs are attached to the click behavior through its adapters property at
                // the end of the builder below.
                val adapters = listOf<DialogAdapter>(confirmationAdapter, successAdapter)

                performAction =
                    ButtonClickBehavior.PerformAction {
                        // Data is cleared only inside the first lambda given to show. The second
                        // argument is null.
                        confirmationAdapter.show(
                            {
                                // The package name is captured here because the observer's own
                                // packageName parameter shadows the field. Force-stop therefore
                                // always targets the package that was cleared, even when the
                                // observer reports null.
                                val activeApp = packageName

                                activityManager.clearApplicationUserData(
                                    activeApp,
                                    object : IPackageDataObserver.Stub() {
                                        // The observer is a binder stub passed to
                                        // clearApplicationUserData, which calls back with the
                                        // result.
                                        override fun onRemoveCompleted(
                                            packageName: String?,
                                            succeeded: Boolean
                                        ) {
                                            Log.d(
                                                "ClearDataPreference",
                                                "Data cleared for $packageName: $succeeded"
                                            )
                                            // Force-stop runs whether or not clearing succeeded.
                                            activityManager.forceStopPackage(activeApp)

                                            // Size is requested again only for a non-null package
                                            // name from the observer. A null name skips the
                                            // request.
                                            packageName?.let {
                                                appDataSource.requestSize(it)
                                            }
                                            // The success dialog is shown only when succeeded is
                                            // true. The check avoids writing true again while it
                                            // is already visible.
                                            if (succeeded && !successAdapter._isVisibleState.value) {
                                                successAdapter._isVisibleState.value = true
                                            }
                                        }
                                    }
                                )
                            },
                            null
                        )
                    }.apply { this.adapters = adapters }

                // Collection runs in the preference context's coroutine scope, so updates continue
                // for that scope's lifetime.
                appDataSource
                    .trackAppEntryFlow(packageName)
                    .map { entry ->
                        if (entry == null && adapter.uiState.value.isVisible) {
                            // The warning fires only if the entry is lost while the button is
                            // already visible, not during the hidden initial state.
                            Log.w(
                                "ClearDataPreference",
                                "AppEntry became null for $packageName after initial load."
                            )
                        }
                        // Visible only when an entry exists and the app declares no manage-space
                        // activity, with a null or empty name counting as none.
                        val isVisible =
                            entry != null && entry.info?.manageSpaceActivityName.isNullOrEmpty()

                        // Sizes -2 and -1 mark an invalid or not yet computed size.
                        val isEnabled =
                            entry != null &&
                                entry.size.toInt() != -2 &&
                                entry.size.toInt() != -1 &&
                                ((entry.info?.flags ?: 0) and
                                    (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_ALLOW_CLEAR_USER_DATA)) !=
                                    ApplicationInfo.FLAG_SYSTEM &&
                                (entry.info?.packageName ?: "") !in CLEAR_DATA_NOT_SUPPORTED &&
                                (entry.dataSize + entry.externalDataSize > 0)

                        // Enabled also requires a real size (not -2 or -1), a package outside
                        // CLEAR_DATA_NOT_SUPPORTED and data plus external data above zero. The
                        // flag mask blocks only system apps that lack FLAG_ALLOW_CLEAR_USER_DATA.
                        // For example, flags of FLAG_SYSTEM alone mask to FLAG_SYSTEM, so the
                        // button is disabled. FLAG_SYSTEM with the allow flag masks to both, so it
                        // passes. A non-system app masks to zero or to the allow flag, so it
                        // passes. Enabled is forced false whenever the button is hidden, and
                        // distinctUntilChanged then lets emitUiState run only when the pair
                        // changes.
                        Pair(isVisible, isVisible && isEnabled)
                    }
                    .distinctUntilChanged()
                    .onEach { (isVisible, isEnabled) ->
                        adapter.emitUiState { it.copy(isVisible = isVisible, isEnabled = isEnabled) }
                    }
                    .launchIn(context.coroutineScope)
            }
        }
    }
}
