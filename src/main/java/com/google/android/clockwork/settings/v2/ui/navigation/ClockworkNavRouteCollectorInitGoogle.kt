/*
 * Builds the Google settings screen: invoke creates a GoogleViewModel bound to the given
 * ViewModelContext and titled from main_google. It holds five preference factories for the
 * assistant, account, password manager, parental control and backup settings. Each call returns a
 * new instance, so screens never share view model state through this object.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.AccountSettingPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.AssistantSettingPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.BackupSettingPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.GoogleViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.ParentalControlPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.PasswordManagerPreference


internal object ClockworkNavRouteCollectorInitGoogle : (ViewModelContext) -> Any {
    override fun invoke(viewModelContext: ViewModelContext): Any {
        return GoogleViewModel().apply { 
            this.viewModelContext = viewModelContext 
            screenTitle = StringResourceProvider.FromResource(R.string.main_google, arrayOf<Any>().toList())
            // The view model receives the factories in this order, with the assistant setting
            // first and backup last.
            preferenceFactories = listOf(
                AssistantSettingPreference.Companion,
                AccountSettingPreference.Companion,
                PasswordManagerPreference.Companion,
                ParentalControlPreference.Companion,
                BackupSettingPreference.Companion
            )
        }
    }
}
