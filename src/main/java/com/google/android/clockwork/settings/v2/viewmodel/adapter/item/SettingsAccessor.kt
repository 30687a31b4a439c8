package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.content.Context
import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsRepo
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings

/** Gives preferences the Global, System and Secure settings of a context's content resolver. */
object SettingsAccessor {
  @JvmStatic
  fun settingsOf(context: Context): SettingsRepo = context.contentResolver.getSettings()
}

/** The settings of this context's content resolver. */
fun Context.settingsOf(): SettingsRepo = SettingsAccessor.settingsOf(this)
