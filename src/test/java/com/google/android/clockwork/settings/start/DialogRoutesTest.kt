/*
 * Launches the settings activity with two actions that open dialog routes, then checks each
 * dialog's title and body text. It then clicks the dialog's only clickable node and checks that
 * the activity is finishing. showAndConfirm holds the shared steps, and each test passes an action
 * with the text it expects.
 */
package com.google.android.clockwork.settings.start

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The two dialog routes show their text, and confirming closes the settings screen. */
@RunWith(AndroidJUnit4::class)
class DialogRoutesTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<Application>()

  /**
   * The intent carries only the app's package, so it resolves through the activity's intent
   * filters as an outside app's intent would.
   */
  private fun showAndConfirm(action: String, title: String, text: String) {
    val scenario =
      ActivityScenario.launch<MainSettingsActivity>(
        Intent(action).setPackage(context.packageName)
      )
    compose.onNodeWithText(title).assertExists()
    compose.onNodeWithText(text).assertExists()
    // onNode expects exactly one match, so the dialog must show a single clickable element, its
    // confirm button.
    compose.onNode(hasClickAction()).performClick()
    // Waiting for idle lets the click's work run before the activity's finishing state is read.
    compose.waitForIdle()
    scenario.onActivity { assertTrue(it.isFinishing) }
  }

  @Test
  fun nfcNotAvailable() {
    // This watch has no NFC adapter, so the NFC settings action opens the NFC_NOT_AVAILABLE dialog.
    showAndConfirm("android.settings.NFC_SETTINGS", "NFC not available", "This watch does not support NFC.")
  }

  @Test
  fun overlayPermissionNotAvailable() {
    // The overlay permission action opens a dialog here instead of a permission screen.
    showAndConfirm(
      "android.settings.action.MANAGE_OVERLAY_PERMISSION",
      "Not available",
      "This watch does not let apps draw over other apps.",
    )
  }
}
