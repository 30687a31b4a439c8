/*
 * Builds the screen lock button for the security settings screen and keeps its summary showing the
 * credential type currently set for this user. The factory creates an empty preference, fills its
 * lateinit fields in a set order, and wires a click action that may launch a pattern or PIN
 * confirmation activity before opening the lock type selection dialog. The confirmed credential,
 * or null when none is needed, is stored on the radio group factory that backs that dialog. A
 * coroutine started in the factory re-reads the summary whenever the global lock screen state
 * setting changes.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.os.UserHandle
import android.util.Log
import com.android.internal.widget.LockPatternUtils
import com.android.internal.widget.LockscreenCredential
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.keyguard.RetrieveLockPassword
import com.google.android.clockwork.settings.keyguard.RetrieveLockPattern
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import android.app.Application
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import kotlinx.coroutines.launch

/**
 * This class represents the "Screen lock" preference item shown in the Settings UI. It displays
 * the current screen lock type as its secondary label and keeps it updated from the global
 * lock screen state setting.
 *
 * When tapped, it first asks the user to confirm the current pattern or PIN (if one is set) and
 * then shows the dialog for choosing the lock screen type.
 */
class ScreenLockPreference private constructor() : ButtonPreference() {

    /**
     * Read by screenLockSecondaryLabel, so it must be assigned before initialState is built or any
     * summary refresh runs.
     */
    lateinit var lockPatternUtils: LockPatternUtils
    lateinit var application: Application
    lateinit var navigator: Navigator
    /**
     * The dialog whose selection behavior comes from lockScreenTypeRadioGroupFactory; the click
     * action shows it by calling onShow and then setting its visibility flag.
     */
    lateinit var lockScreenTypeSelectionDialogAdapter: SelectionDialogAdapter
    lateinit var lockScreenTypeRadioGroupFactory: LockScreenTypeRadioGroupFactory

    override lateinit var key: String

    override lateinit var initialState: ButtonUiState

    override lateinit var clickBehavior: ButtonClickBehavior

    /**
     * Computed on each read, so every access queries LockPatternUtils again rather than returning
     * a cached label. For example, a user with a PIN set gets action_lock_pin.
     */
    val screenLockSecondaryLabel: StringResourceProvider.FromResource
        get() {
            val currentLockType: Int =
                lockPatternUtils.getCredentialTypeForUser(UserHandle.myUserId())
            val labelResId: Int =
                when (currentLockType) {
                    LockPatternUtils.CREDENTIAL_TYPE_NONE -> R.string.generic_disabled
                    LockPatternUtils.CREDENTIAL_TYPE_PIN -> R.string.action_lock_pin
                    LockPatternUtils.CREDENTIAL_TYPE_PATTERN -> R.string.action_lock_pattern
                    else -> {
                        Log.e(TAG, "Unknown credential type: $currentLockType")
                        R.string.generic_disabled
                    }
                }
            return StringResourceProvider.fromResource(labelResId)
        }

    companion object : PreferenceFactory {

        private const val TAG = "ScreenLockPreference"
        /**
         * Used only as a change trigger for the summary; the collected value itself is ignored and
         * the label is recomputed from LockPatternUtils.
         */
        private const val SETTINGS_GLOBAL_LOCK_SCREEN_STATE_KEY = "lock_screen_state"
        private const val LOCK_SCREEN_STATE_DEFAULT = 0
        /**
         * Carries the resource id of the prompt text that the confirmation activity receives.
         */
        private const val EXTRA_TOAST_RES_ID = "extra_toast_res_id"

        /**
         * Assigns every lateinit field before returning, so callers never see a preference with
         * uninitialized state.
         */
        override fun create(context: PreferenceContext): ItemPreference {
            val coroutineScope = context.coroutineScope
            val application = context.application
            val navigator = context.navigator
            val lockPatternUtils = LockPatternUtils(context.application)
            val lockScreenTypeRadioGroupFactory =
                LockScreenTypeRadioGroupFactory(
                    context.application,
                    coroutineScope,
                    navigator,
                    LockPatternUtils(context.application),
                )
            val preference = ScreenLockPreference()

            preference.apply {
                this.application = application
                this.navigator = navigator
                this.lockPatternUtils = lockPatternUtils
                this.lockScreenTypeRadioGroupFactory = lockScreenTypeRadioGroupFactory
                key = PrefKeys.SCREEN_LOCK.key
                // Needs lockPatternUtils assigned a few lines earlier, because
                // screenLockSecondaryLabel reads it here.
                initialState =
                    ButtonUiState(
                        title = StringResourceProvider.fromResource(R.string.pref_screenLock),
                        summary = screenLockSecondaryLabel,
                    )
                // Must be assigned before clickBehavior, since the adapters list built for the
                // click behavior captures this adapter when it is created.
                lockScreenTypeSelectionDialogAdapter =
                    SelectionDialogAdapter(
                        name = "SCREEN_LOCK",
                        titleText =
                            StringResourceProvider.fromResource(R.string.pref_screenLock),
                        messageText = null,
                        selectionBehavior = lockScreenTypeRadioGroupFactory.selectionGroup,
                    )
                clickBehavior =
                    ButtonClickBehavior.PerformAction(
                        action = {
                            val userIdFromLockscreenFlow = UserHandle.myUserId()
                            // The current credential must be confirmed before the lock type can change.
                            val lockScreenIntent: Intent? =
                                when (
                                    lockPatternUtils.getActivePasswordQuality(
                                        userIdFromLockscreenFlow
                                    )
                                ) {
                                    // Quality SOMETHING is treated as a pattern, so the pattern
                                    // confirmation activity is launched with the pattern prompt.
                                    DevicePolicyManager.PASSWORD_QUALITY_SOMETHING -> {
                                        Intent().apply {
                                            putExtra(
                                                Intent.EXTRA_USER_ID,
                                                userIdFromLockscreenFlow,
                                            )
                                            putExtra(
                                                EXTRA_TOAST_RES_ID,
                                                R.string.screen_lock_enter_pattern,
                                            )
                                            setClass(application, RetrieveLockPattern::class.java)
                                        }
                                    }
                                    // The numeric and managed qualities all go to the password
                                    // confirmation activity with the PIN prompt.
                                    DevicePolicyManager.PASSWORD_QUALITY_NUMERIC,
                                    DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX,
                                    DevicePolicyManager.PASSWORD_QUALITY_MANAGED -> {
                                        Intent().apply {
                                            putExtra(
                                                Intent.EXTRA_USER_ID,
                                                userIdFromLockscreenFlow,
                                            )
                                            putExtra(
                                                EXTRA_TOAST_RES_ID,
                                                R.string.screen_lock_enter_pin,
                                            )
                                            setClass(application, RetrieveLockPassword::class.java)
                                        }
                                    }
                                    else -> {
                                        // Any other quality, for example when no credential is
                                        // set, produces no intent, and the dialog opens without a
                                        // confirmation step.
                                        null
                                    }
                                }
                            if (lockScreenIntent != null) {
                                // If the confirmation result is not RESULT_OK, nothing happens and
                                // the dialog stays hidden.
                                navigator.launchIntentForResult(lockScreenIntent) { result ->
                                    if (result.resultCode == Activity.RESULT_OK) {
                                        // Reads the "password" extra as a LockscreenCredential;
                                        // this is null when the result carries no data or no such
                                        // extra.
                                        val lockscreenCredential =
                                            result.data?.getParcelableExtra(
                                                "password",
                                                LockscreenCredential::class.java,
                                            )
                                        // Hands the confirmed credential to the factory whose
                                        // selection group drives the dialog, before the dialog is
                                        // shown.
                                        lockScreenTypeRadioGroupFactory.currentCredential =
                                            lockscreenCredential
                                        // onShow runs before the visibility flag is set to true,
                                        // so whatever it prepares is ready by the time the dialog
                                        // appears.
                                        lockScreenTypeSelectionDialogAdapter.selectionBehavior
                                            .onShow()
                                        lockScreenTypeSelectionDialogAdapter._isVisibleState.value =
                                            true
                                    }
                                }
                            } else {
                                // Clears any credential kept from an earlier confirmation, so the
                                // dialog never works with a stale credential.
                                lockScreenTypeRadioGroupFactory.currentCredential = null
                                lockScreenTypeSelectionDialogAdapter.selectionBehavior.onShow()
                                lockScreenTypeSelectionDialogAdapter._isVisibleState.value = true
                            }
                        },
                    ).apply { adapters = listOf(lockScreenTypeSelectionDialogAdapter) }
            }
            // Runs in the context's coroutine scope, so summary updates continue for as long as
            // that scope stays active.
            coroutineScope.launch {
                preference.application.contentResolver.settings.global
                    .int(
                        LOCK_SCREEN_STATE_DEFAULT,
                        SETTINGS_GLOBAL_LOCK_SCREEN_STATE_KEY,
                    )
                    .observe()
                    .collect {
                        preference.apply {
                            // Replaces only the summary in a copy of the current UI state and
                            // keeps the title and any other fields unchanged.
                            adapter.emitUiState {
                                copy(summary = screenLockSecondaryLabel)
                            }
                        }
                    }
            }
            // Returned with its summary observer already started.
            return preference
        }
    }
}
