/*
 * Drives the sound settings screen, reached through its SOUND_SETTINGS deep link in
 * MainSettingsActivity, and checks what the screen writes to the platform. It covers global switch
 * keys, the ring stream volume, and mono audio and balance in system settings. Each test prepares
 * a ring volume, a notification policy and a media info provider before launch. It then acts on
 * Compose nodes by text or content description, waits for idle and reads the values back.
 */
package com.google.android.clockwork.settings.v2a

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.provider.Settings
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemProperties

/** The sound screen, opened by its deep link. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class SoundScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

  @Test
  fun soundSwitchesWriteGlobalKeysAndSliderMovesStream() {
    val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Starts the ring stream at 1, so the final check of a volume above 1 can only pass if the
    // raise button moved it.
    audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0)
    val notifications = context.getSystemService(NotificationManager::class.java)
    // The screen is given a notification policy to read, with no priority categories and zero for
    // both sender fields.
    shadowOf(notifications).setConsolidatedNotificationPolicy(NotificationManager.Policy(0, 0, 0))
    // Any media the screen loads gets an empty MediaInfo, since Robolectric's media player
    // otherwise rejects a data source it has no info for.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    // The deep link action is kept, but the explicit component sends the intent straight to
    // MainSettingsActivity.
    ActivityScenario.launch<MainSettingsActivity>(
      Intent("android.settings.SOUND_SETTINGS")
        .setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    // Both switches are expected to start on. The asserts below want 0, and the -1 fallback fails
    // them if a key was never written.
    compose.onNodeWithText("Charging sounds").performScrollTo().performClick()
    compose.onNodeWithText("Screen unlock sound").performScrollTo().performClick()
    // Several rows carry a Raise volume button. The first is taken as the ring slider, which is
    // what the last assert checks.
    compose.onAllNodesWithContentDescription("Raise volume").onFirst().performClick()
    // Clicks may write settings after the frame, so the reads wait for Compose to go idle.
    compose.waitForIdle()
    val resolver = context.contentResolver
    assertEquals(0, Settings.Global.getInt(resolver, "wear_charging_sounds_enabled", -1))
    assertEquals(0, Settings.Global.getInt(resolver, "screen_unlock_sound_enabled", -1))
    assertTrue(audio.getStreamVolume(AudioManager.STREAM_RING) > 1)
  }

  @Test
  fun ringSliderFollowsAVolumeChangedElsewhere() {
    val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0)
    shadowOf(context.getSystemService(NotificationManager::class.java))
      .setConsolidatedNotificationPolicy(NotificationManager.Policy(0, 0, 0))
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    ActivityScenario.launch<MainSettingsActivity>(
      Intent("android.settings.SOUND_SETTINGS")
        .setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    compose.waitForIdle()
    // Moves the ring volume to 5 outside the screen, both on the stream and in the volume_ring
    // system setting.
    audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0)
    Settings.System.putInt(context.contentResolver, "volume_ring", 5)
    // Matches a slider whose value is 5 on a 0 to 7 range with 6 steps between the ends, that is,
    // whole positions 0 through 7.
    val ringAtFive = hasProgressBarRangeInfo(ProgressBarRangeInfo(5f, 0f..7f, 6))
    // Polls for up to 5000 ms while the screen catches up with the outside change, and fails if no
    // node matches in time.
    compose.waitUntil(5000) { compose.onAllNodes(ringAtFive).fetchSemanticsNodes().isNotEmpty() }
  }

  @Test
  fun audioAdjustmentWritesMonoAndBalance() {
    shadowOf(context.getSystemService(NotificationManager::class.java))
      .setConsolidatedNotificationPolicy(NotificationManager.Policy(0, 0, 0))
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    // Turns the balance feature on through its system property, so the audio adjustment screen
    // shows the balance control.
    ShadowSystemProperties.override("persist.wear_audio_balance_feature_enabled", "true")
    ActivityScenario.launch<MainSettingsActivity>(
      Intent("android.settings.SOUND_SETTINGS")
        .setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    compose.onNodeWithText("Audio adjustment").performScrollTo().performClick()
    compose.onNodeWithText("Mono audio").performClick()
    // One tap on R from a balance of 0 is expected to store 0.1, checked below with a tolerance of
    // 0.001.
    compose.onNodeWithText("R").performClick()
    compose.waitForIdle()
    val resolver = context.contentResolver
    // master_mono reads 0 when absent, so a 1 shows the Mono audio tap wrote it.
    assertEquals(1, Settings.System.getInt(resolver, "master_mono", 0))
    assertEquals(0.1f, Settings.System.getFloat(resolver, "master_balance", 0f), 0.001f)
  }
}
