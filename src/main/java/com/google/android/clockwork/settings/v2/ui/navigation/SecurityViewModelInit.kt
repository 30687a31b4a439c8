/*
 * Builds the security screen's view model each time the object is invoked with a context. A new
 * SecurityViewModel gets that context, a title resource and five preference factories, and nothing
 * is cached between calls.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.ActiveUnlockPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.DeviceAdministrationPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.LockScreenNowPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.ScreenLockPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.SecurityViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.TrustAgentsPreference

object SecurityViewModelInit : (ViewModelContext) -> SecurityViewModel {
    override fun invoke(context: ViewModelContext): SecurityViewModel {
        // apply sets these properties after the constructor has run, so the constructor itself
        // sees none of them. apply then returns that same instance to the caller.
        return SecurityViewModel().apply {
            viewModelContext = context
            screenTitle = StringResourceProvider.FromResource(R.string.main_security, emptyList())

            // buildList is given PreferenceFactory explicitly so the companions are collected
            // under that common type. The resulting list is read-only and keeps insertion order.
            preferenceFactories =
                buildList<PreferenceFactory> {
                    add(DeviceAdministrationPreference.Companion)
                    add(ScreenLockPreference.Companion)
                    add(LockScreenNowPreference.Companion)
                    add(ActiveUnlockPreference.Companion)
                    add(TrustAgentsPreference.Companion)
                }
        }
    }
}
