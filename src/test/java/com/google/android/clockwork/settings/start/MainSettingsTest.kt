package com.google.android.clockwork.settings.start

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The launcher's MAIN intent opens the main list. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class MainSettingsTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

  private fun launch(): ActivityScenario<MainSettingsActivity> =
    ActivityScenario.launch(
      Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER)
        .setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )

  @Test
  fun launcherShowsTheFullList() {
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    launch()
    for (title in listOf("Connectivity", "Display", "Gestures", "Apps", "Modes", "Battery", "System")) {
      compose.onNodeWithText(title).assertExists()
    }
  }
}
