/*
 * Provides a lock-now button that is visible only when the device lacks the lockscreen_disabled
 * feature, has a secure lock for the current user and is not in demo mode. Tapping the button
 * shows a confirmation dialog. Confirming launches the home intent through the Navigator and then
 * asks the window manager service to lock the device. A coroutine recomputes visibility whenever
 * the global lock_screen_state setting emits. The fields are set in create before anything reads
 * them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import android.app.Application
import android.content.Intent
import android.os.RemoteException
import android.os.UserHandle
import android.provider.Settings
import android.util.Log
import android.view.WindowManagerGlobal
import com.android.internal.widget.LockPatternUtils
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.ShowConfirmationDialog
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.launch

class LockScreenNowPreference : ButtonPreference() {
    private lateinit var application: Application
    private lateinit var navigator: Navigator

    override lateinit var key: String
    override lateinit var initialState: ButtonUiState
    override lateinit var clickBehavior: ButtonClickBehavior

    /**
     * The device must not have the lock screen disabled, must have a secure lock set, and demo mode must be turned off.
     */
    val isLockNowVisible: Boolean
        get() = with(application.applicationContext) {
            // The checks short-circuit, so the LockPatternUtils check and the demo-mode lookup run
            // only if the earlier checks pass. A new LockPatternUtils is built on every read. A
            // missing device_demo_mode value defaults to 0, which leaves the button visible.
            !packageManager.hasSystemFeature("android.software.lockscreen_disabled") &&
                    LockPatternUtils(application.applicationContext).isSecure(UserHandle.myUserId()) &&
                    Settings.Global.getInt(application.contentResolver, "device_demo_mode", 0) != 1
        }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference = with(context) {
            LockScreenNowPreference().apply {
                this.application = context.application
                this.navigator = context.navigator
                key = PrefKeys.LOCK_SCREEN_NOW.key

                // Visibility is computed once here; later changes arrive only through the
                // collector below.
                initialState = ButtonUiState(
                    isVisible = isLockNowVisible,
                    title = StringResourceProvider.FromResource(R.string.pref_lockScreenNow, emptyList()),
                )

                clickBehavior = ShowConfirmationDialog().apply {
                    // The dialog reuses the button's title string.
                    adapter = ConfirmationDialogAdapter(
                        "LOCK_SCREEN_NOW",
                        StringResourceProvider.FromResource(R.string.pref_lockScreenNow, emptyList()),
                        StringResourceProvider.FromString(""),
                    )
                    // The home intent is launched before lockNow is requested. If the window
                    // manager service is null, the safe call skips locking but the home screen is
                    // still launched. Only RemoteException is caught and logged; any other
                    // exception propagates.
                    confirmAction = {
                        val windowManagerService = WindowManagerGlobal.getWindowManagerService()
                        try {
                            // Return to the home screen, then lock the device.
                            val navigationIntent = Intent(Intent.ACTION_MAIN)
                                .addCategory(Intent.CATEGORY_HOME)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            navigator.launchIntent(navigationIntent)
                            windowManagerService?.lockNow(null)
                        } catch (e: RemoteException) {
                            Log.e("LockScreenLockScreenNowPreference", "Remote exception while call lockNow", e)
                        }
                    }
                }

                // Refresh the visibility whenever the lock screen state changes.
                coroutineScope.launch {
                    application.settingsOf().global.int(0, "lock_screen_state").observe().collect {
                        // Only isVisible changes, and copy keeps the title from the current state.
                        adapter.emitUiState { state -> state.copy(isVisible = isLockNowVisible) }
                    }
                }
            }
        }
    }
}
