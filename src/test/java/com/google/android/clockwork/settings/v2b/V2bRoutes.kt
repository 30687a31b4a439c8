package com.google.android.clockwork.settings.v2b

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.clockwork.common.concurrent.Executors
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.wearable.pixel.settingsprovider.PixelSettingsProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens a settings route the way the system does: an intent to the launcher activity. */
object V2bRoutes {
  val context: Application get() = ApplicationProvider.getApplicationContext()

  fun open(intent: Intent): ActivityScenario<MainSettingsActivity> {
    // The watch's shared executors, which the process sets up before the settings run.
    if (Executors.INSTANCE.mValue == null) Executors.initializeWatchExecutors()
    // The settings app holds the backup permission on a device.
    shadowOf(context).grantPermissions("android.permission.BACKUP")
    // The watch's own settings provider, which the overlay's screens read.
    Robolectric.setupContentProvider(PixelSettingsProvider::class.java, PixelSettingsProvider.AUTHORITY)
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    intent.component = ComponentName(context, MainSettingsActivity::class.java)
    return ActivityScenario.launch(intent)
  }
}
