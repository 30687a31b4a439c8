/*
 * Launches PixelWatchMainSettingsActivity with launcher, action and view intents, walks its
 * Compose screens by visible text, and checks the settings each tap writes. setUp registers the
 * settings provider and installs a compose factory whose route store is
 * PixelWatchNavRouteProviderStore, so every launch in a test resolves routes through it. route()
 * launches an intent and reads the start destination handed to the ComposeFragment, which shows
 * which route the store picked. Tests then drive the open screen through the empty compose rule
 * and call waitForIdle so taps have finished writing. Results are read from Settings tables, the
 * provider, the boolean setting wrapper or a system property.
 */
package com.google.android.wearable.pixel.settings

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.v2.ComposeFragment
import com.google.android.clockwork.settings.v2.overlay.ClockworkSettingsComposeFactory
import com.google.android.clockwork.settings.v2.overlay.SettingsComposeFactory
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProviderStore
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.ui.navigation.PixelWatchNavRouteProviderStore
import com.google.android.wearable.pixel.settingsprovider.PixelSettingsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The watch layer's Compose routes, from the launcher and through the watch layer's deep links. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class PixelWatchScreensTest {
    /**
     * An empty compose rule starts no activity of its own; it works on whatever activity
     * ActivityScenario launched, so each test launches before its first node lookup.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The application context is used for every resolver, package manager and permission call
     * below.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Registers the provider for this test, so the "put" and "get" calls below reach it.
        Robolectric.setupContentProvider(PixelSettingsProvider::class.java, PixelSettingsProvider.AUTHORITY)
        // Written before any activity is launched, so the first screen already sees the value.
        Settings.System.putInt(app.contentResolver, "setup_wizard_has_run", 1)
        // The settings app holds the backup permission on a device (the Google screen asks for the backup state).
        shadowOf(app).grantPermissions("android.permission.BACKUP")
        // The watch layer's route store, as its compose factory provides it.
        SettingsComposeFactory.factory =
            object : ClockworkSettingsComposeFactory() {
                // SettingsComposeFactory.factory is a shared static, so assigning it here applies
                // to every activity launched later in the test.
                override val navRouteProviderStore: NavRouteProviderStore = PixelWatchNavRouteProviderStore()
            }
    }

    /**
     * Setting the component explicitly sends every intent to this one activity, whatever its
     * action or data.
     */
    private fun launch(intent: Intent): ActivityScenario<PixelWatchMainSettingsActivity> =
        ActivityScenario.launch(intent.setComponent(ComponentName(app, PixelWatchMainSettingsActivity::class.java)))

    /** Starts [intent] at the launcher activity; returns the route the watch layer's deep-link store chose. */
    private fun route(intent: Intent): String? {
        var start: String? = null
        // onActivity runs its block before returning, so start holds the value by the time it is
        // returned. The cast fails if the content fragment is not a ComposeFragment, and start
        // stays null if the fragment has no "start_destination". The scenario is left open, so
        // later compose calls in the test act on this screen.
        launch(intent).onActivity { activity ->
            start = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as ComposeFragment)
                .requireArguments().getString("start_destination")
        }
        return start
    }

    @Test
    fun mainListShowsButtonsBesideTheBaseRows() {
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // Each of the four titles must be present on the first screen; assertExists fails at the
        // first one that is missing.
        for (title in listOf("Connectivity", "Gestures", "Buttons", "Apps")) {
            compose.onNodeWithText(title).assertExists()
        }
    }

    @Test
    fun chargingTurnsAdaptiveChargingOnThroughTheProvider() {
        // The power usage action opens a screen that lists the Charging row.
        launch(Intent("android.intent.action.POWER_USAGE_SUMMARY"))
        compose.onNodeWithText("Charging").performClick()
        compose.onNodeWithText("Adaptive charging").performClick()
        // Waits for the tap's effects to settle before the provider value is read.
        compose.waitForIdle()
        // The wrapper's default is false, so true means the tap stored the setting.
        assertEquals(
            true,
            PixelWatchBooleanSetting(app.contentResolver, PixelWatchGlobalSettings.Google.ADAPTIVE_CHARGING, false).rawValue(),
        )
    }

    @Test
    fun touchLockDeepLinkOpensItsRouteAndTheButtonLocksTouch() {
        // Checks the route first, then taps the one node that both shows "Touch lock" and is
        // clickable; onNode fails if the combined matcher finds more than one node.
        assertEquals("PW_TOUCH_LOCK", route(Intent("com.google.android.clockwork.settings.TOUCH_LOCK_SETTINGS")))
        compose.onNode(hasText("Touch lock") and hasClickAction()).performClick()
        compose.waitForIdle()
        assertEquals(1, Settings.Global.getInt(app.contentResolver, "wet_mode_on", 0))
    }

    @Test
    fun viewUriMapsToRaiseToTalkAndOtherActionsFallBackToTheBaseStore() {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("settings://gestures/raise_to_talk?scroll_to=gesture_sensitivity"))
        assertEquals("PW_RAISE_TO_TALK", route(view))
        assertEquals("BATTERY_SAVER", route(Intent("android.settings.BATTERY_SAVER_SETTINGS")))
    }

    @Test
    fun buttonsFromTheMainListWriteReduceFalseCrownInput() {
        // The system feature is set before launch, so the screens this launch builds see it.
        shadowOf(app.packageManager).setSystemFeature("com.google.android.feature.PIXEL_WATCH_2026_EXPERIENCE", true)
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        compose.onNodeWithText("Buttons").performClick()
        compose.onNodeWithText("Ignore accidental crown turns").performClick()
        compose.waitForIdle()
        // Read with default true, so false can only come from the tap writing the setting.
        assertEquals(false, PixelWatchBooleanSetting(app.contentResolver, PixelWatchGlobalSettings.Google.REDUCE_FALSE_CROWN_IN_NON_GLANCEABLE, true).rawValue())
    }

    @Test
    fun magicCueIsListedOnlyWhenAvailableAndItsSwitchWritesItsKey() {
        val first = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        compose.onNodeWithText("Google").performClick()
        // With MAGIC_CUE_AVAILABLE unset, the row is absent from this screen.
        compose.onNodeWithText("Magic Cue").assertDoesNotExist()
        // Closing the first activity keeps the later lookups from also searching its screen.
        first.close()

        // The availability key is put through the provider as 1 before the second launch.
        app.contentResolver.call(PixelSettingsProvider.AUTHORITY, "put", PixelWatchGlobalSettings.Google.MAGIC_CUE_AVAILABLE.name, android.os.Bundle().apply { putInt("value", 1) })
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        compose.onNodeWithText("Google").performClick()
        compose.onNodeWithText("Magic Cue").performClick()
        // After the row opens its screen, the clickable node with that title is the switch; the
        // tap sets the Secure key magicCueSyncEnabled to 1.
        compose.onNode(hasText("Magic Cue") and hasClickAction()).performClick()
        compose.waitForIdle()
        assertEquals(1, Settings.Secure.getInt(app.contentResolver, "magicCueSyncEnabled", 0))
    }

    @Test
    fun bedtimeShowsTheStoredScheduleAndWritesAutoEntryAndPauseMedia() {
        // BedtimeSchedule { start_time { hours: 22 minutes: 30 } end_time { hours: 7 } }
        val schedule = byteArrayOf(0x0a, 4, 0x08, 22, 0x10, 30, 0x12, 2, 0x08, 7)
        // The schedule bytes go into provider entry "4005" with putByteArray, rather than as an
        // int.
        app.contentResolver.call(PixelSettingsProvider.AUTHORITY, "put", "4005", android.os.Bundle().apply { putByteArray("value", schedule) })
        assertEquals("MODE_BEDTIME", route(Intent("com.google.android.clockwork.settings.BEDTIME_MODE_SETTINGS")))
        // Substring matching on the unmerged tree finds the time even inside a longer text or in a
        // node merged into its parent.
        compose.onNodeWithText("10:30", substring = true, useUnmergedTree = true).assertExists()
        compose.onNodeWithText("7:00", substring = true, useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Turn on at bedtime").performClick()
        compose.onNodeWithText("Pause media").performClick()
        compose.waitForIdle()
        // Read with default 0, so 2 comes only from the "Turn on at bedtime" tap.
        assertEquals(2, Settings.Global.getInt(app.contentResolver, "auto_bedtime_mode", 0))
        assertEquals(true, PixelWatchBooleanSetting(app.contentResolver, PixelWatchGlobalSettings.Google.PAUSE_MEDIA_WHILE_BEDTIME_MODE, false).rawValue())
    }

    @Test
    fun raiseToTalkSwitchSlidersAndIndicatorWriteTheirSettings() {
        // Both prerequisite settings are put as 1 before the screen opens.
        for (setting in listOf(PixelWatchGlobalSettings.Google.RAISE_TO_TALK_GEMINI_ENABLED, PixelWatchGlobalSettings.Google.RAISE_TO_TALK_MEDIATED)) {
            app.contentResolver.call(PixelSettingsProvider.AUTHORITY, "put", setting.name, android.os.Bundle().apply { putInt("value", 1) })
        }
        // RAISE_TO_TALK is 0, so the switch starts with the state description OFF and the matcher
        // below picks it.
        app.contentResolver.call(PixelSettingsProvider.AUTHORITY, "put", PixelWatchGlobalSettings.Google.RAISE_TO_TALK.name, android.os.Bundle().apply { putInt("value", 0) })
        assertEquals("PW_RAISE_TO_TALK", route(Intent("com.google.android.clockwork.settings.RAISE_TO_TALK_SETTINGS")))
        compose.onNode(hasText("Raise to talk") and hasStateDescription("OFF")).performClick()
        // Each slider's increase button: the gesture slider's first, then the voice slider's.
        compose.onNodeWithContentDescription("More gesture sensitivity", useUnmergedTree = true).performClick()
        // One tap on each increase button; both content descriptions are looked up in the unmerged
        // tree.
        compose.onNodeWithContentDescription("More voice sensitivity", useUnmergedTree = true).performClick()
        compose.onNodeWithText("Show indicator").performClick()
        compose.waitForIdle()
        // Short alias for the settings object used in the checks below.
        val google = PixelWatchGlobalSettings.Google
        assertEquals(true, PixelWatchBooleanSetting(app.contentResolver, google.RAISE_TO_TALK, false).rawValue())
        // After one increase, provider entry "1006" reads 4.
        assertEquals(4, app.contentResolver.call(PixelSettingsProvider.AUTHORITY, "get", "1006", null)!!.getInt("value"))
        // The gesture slider's value is checked in a system property rather than in the provider;
        // after its one increase it reads "3".
        assertEquals("3", android.os.SystemProperties.get("persist.vendor.settings_wac_proxy.rtt_motion_sensitivity"))
        assertEquals(true, PixelWatchBooleanSetting(app.contentResolver, google.RAISE_TO_TALK_INDICATOR, false).rawValue())
    }

    @Test
    fun displayListsTouchLockAndGesturesListRaiseToTalkAndReduceFalseTouch() {
        // First checks the display route, and that tapping Touch lock shows its description text.
        assertEquals("DISPLAY", route(Intent("android.settings.DISPLAY_SETTINGS")))
        compose.onNodeWithText("Touch lock").performClick()
        compose.onNodeWithText("Locks the screen against touches until you turn the crown").assertExists()

        // The feature is set only after the first launch, and a second launch picks it up; the
        // first activity is left open.
        shadowOf(app.packageManager).setSystemFeature("com.google.android.feature.PIXEL_WATCH_2026_EXPERIENCE", true)
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        compose.onNodeWithText("Gestures").performClick()
        compose.onNodeWithText("Raise to talk").assertExists()
        compose.onNodeWithText("Ignore accidental touches").performClick()
        compose.waitForIdle()
        // Read with default true, so false shows that the "Ignore accidental touches" tap wrote
        // the setting.
        assertEquals(false, PixelWatchBooleanSetting(app.contentResolver, PixelWatchGlobalSettings.Google.REDUCE_FALSE_TOUCH_IN_NON_GLANCEABLE, true).rawValue())
    }

    @Test
    fun developerOptionsOpenTheWatchLegacyScreenThroughItsRoute() {
        // Enabled before launch so the main list offers the Developer options row.
        Settings.Global.putInt(app.contentResolver, "development_settings_enabled", 1)
        val scenario = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        compose.onNodeWithText("Developer options").performClick()
        compose.waitForIdle()
        scenario.onActivity {
            // The fragment in android.R.id.content hosts the legacy screen as a child; the !!
            // fails if no fragment is there.
            val shown = it.supportFragmentManager.findFragmentById(android.R.id.content)!!
            // single() throws unless there is exactly one child fragment, so this also checks that
            // nothing else was added.
            assertTrue(shown.childFragmentManager.fragments.single() is
                com.google.android.wearable.pixel.settings.developer.PixelWatchDeveloperOptionsFragment)
        }
    }

    @Test
    fun keyboardsOfferTheSmartReplyChoiceAndWriteIt() {
        // Reaches the choice through System, Keyboard and Smart reply before tapping Basic
        // replies.
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        compose.onNodeWithText("System").performClick()
        compose.onNodeWithText("Keyboard").performClick()
        compose.onNodeWithText("Smart reply").performClick()
        compose.onNodeWithText("Basic replies").performClick()
        compose.waitForIdle()
        // Read with default 0, so only the tap's write makes it 1.
        assertEquals(1, Settings.Global.getInt(app.contentResolver, "smart_replies_enabled", 0))
    }
}
