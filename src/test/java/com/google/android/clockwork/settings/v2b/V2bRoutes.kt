package com.google.android.clockwork.settings.v2b

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.clockwork.settings.MainSettingsActivity

/** Opens a settings route the way the system does: an intent to the launcher activity. */
object V2bRoutes {
  val context: Application get() = ApplicationProvider.getApplicationContext()

  fun open(intent: Intent): ActivityScenario<MainSettingsActivity> {
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    intent.component = ComponentName(context, MainSettingsActivity::class.java)
    return ActivityScenario.launch(intent)
  }

  /** A route without an intent action of its own, through the debug route extra of userdebug builds. */
  fun openRoute(route: String, vararg extras: Pair<String, String>): ActivityScenario<MainSettingsActivity> =
    open(Intent(Intent.ACTION_MAIN).putExtra("debug_route", route).apply { extras.forEach { putExtra(it.first, it.second) } })
}
