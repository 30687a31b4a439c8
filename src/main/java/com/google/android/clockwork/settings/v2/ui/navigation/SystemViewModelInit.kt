/*
 * Creates the system screen's view model on demand. Invoking the object with a ViewModelContext
 * makes a new SystemViewModel, attaches the context, sets the title from a string resource with an
 * empty argument list and gives it fourteen preference factories. Because the object is a function
 * value of type (ViewModelContext) -> SystemViewModel, it can be passed wherever such a function
 * is expected. Each call yields a distinct instance.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.AboutPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.DateTimePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.DiagnosticsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.FactoryResetPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.InputMethodPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.LocaleOnDevicePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.LocaleOpenOnCompanionPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.PowerOffPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.RegulatoryInfoPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.RestartPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.SystemBackupSettingPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.SystemUpdatePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.SystemViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.TextToSpeechOutputPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.TransferWatchPreference

object SystemViewModelInit : (ViewModelContext) -> SystemViewModel {
    override fun invoke(context: ViewModelContext): SystemViewModel {
        // apply runs the assignments on the new instance and returns it, so the caller receives
        // the view model with context, title and factories already set.
        return SystemViewModel().apply {
            viewModelContext = context
            screenTitle = StringResourceProvider.FromResource(R.string.main_system, emptyList())

            // listOf keeps this written order of fourteen companion factories, from the system
            // update entry first to the transfer watch entry last. Adding a preference to this
            // screen means adding its companion to this list in the position where it should sit.
            preferenceFactories =
                listOf(
                    SystemUpdatePreference.Companion,
                    PowerOffPreference.Companion,
                    RestartPreference.Companion,
                    DateTimePreference.Companion,
                    InputMethodPreference.Companion,
                    TextToSpeechOutputPreference.Companion,
                    LocaleOpenOnCompanionPreference.Companion,
                    LocaleOnDevicePreference.Companion,
                    DiagnosticsPreference.Companion,
                    AboutPreference.Companion,
                    RegulatoryInfoPreference.Companion,
                    SystemBackupSettingPreference.Companion,
                    FactoryResetPreference.Companion,
                    TransferWatchPreference.Companion,
                )
        }
    }
}
