/*
 * Backs a switch that turns automatic PIN confirmation on or off for the current user, shown only
 * while the global lock_screen_state setting equals 1. The companion factory assigns the
 * application and a LockPatternUtils, builds the initial state from them, and starts a collector
 * that re-emits visibility and checked state on each value the setting emits. A toggle writes the
 * flag and then refreshes the stored PIN length. If the refresh fails, the flag is written back;
 * otherwise the UI state is re-read from LockPatternUtils.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import android.app.Application
import android.os.UserHandle
import com.android.internal.widget.LockPatternUtils
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.launch

class AutoConfirmPinPreference : SwitchButtonPreference() {

    /**
     * Assigned only in create; reading isVisible or calling onCheckChanged before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var application: Application
    private lateinit var lockPatternUtils: LockPatternUtils

    override lateinit var key: String
    override lateinit var initialState: SwitchButtonUiState

    /**
     * Visible only if the global "lock_screen_state" setting is 1.
     */
    val isVisible: Boolean
        get() {
            // Any value other than 1, for example 0 or 2, hides the switch.
            val state = application.settingsOf().global.int(0, "lock_screen_state").value
            return state == 1
        }

    override fun onCheckChanged(checked: Boolean) {
        // The flag is written before the refresh, so a failed refresh can be undone by writing the
        // opposite value.
        lockPatternUtils.setAutoPinConfirm(checked, UserHandle.myUserId())
        // On failure, for example after checked = true, the flag is set back to false and no UI
        // state is emitted.
        if (!lockPatternUtils.refreshStoredPinLength(UserHandle.myUserId())) {
            lockPatternUtils.setAutoPinConfirm(!checked, UserHandle.myUserId())
        } else {
            // On success, the checked state is read back from LockPatternUtils instead of being
            // taken from the argument, and visibility is recomputed.
            adapter.emitUiState {
                it.copy(
                    isVisible = isVisible,
                    isChecked = lockPatternUtils.isAutoPinConfirmEnabled(UserHandle.myUserId()),
                )
            }
        }
    }

    companion object : PreferenceFactory {
        /**
         * The lateinit fields must be assigned before initialState is built, because isVisible and
         * isAutoPinConfirmEnabled read them.
         */
        override fun create(context: PreferenceContext): ItemPreference = with(context) {
            AutoConfirmPinPreference().apply {
                this.application = context.application
                this.lockPatternUtils = LockPatternUtils(context.application)
                key = PrefKeys.AUTO_CONFIRM_PIN.key

                initialState = SwitchButtonUiState(
                    isVisible = isVisible,
                    isChecked = lockPatternUtils.isAutoPinConfirmEnabled(UserHandle.myUserId()),
                    title = StringResourceProvider.FromResource(R.string.auto_pin_confirm_selector_title, emptyList())
                )

                // Refresh the UI state whenever the lock screen state changes.
                coroutineScope.launch {
                    // Each emitted value recomputes both visibility and checked state, and copy
                    // keeps the title unchanged.
                    application.settingsOf().global.int(0, "lock_screen_state").observe().collect {
                        adapter.emitUiState { state ->
                            state.copy(
                                isVisible = isVisible,
                                isChecked = lockPatternUtils.isAutoPinConfirmEnabled(UserHandle.myUserId()),
                            )
                        }
                    }
                }
            }
        }
    }
}
