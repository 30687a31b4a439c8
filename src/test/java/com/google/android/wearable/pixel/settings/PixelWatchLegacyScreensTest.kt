/*
 * Opens the legacy preference screens through SettingsScreens and checks that clicking their rows
 * writes Settings.Global or the settings provider. It also checks that rows appear or vanish
 * depending on stored values. Provider values go in through put() or direct "put" calls on the
 * registered provider, and come back through bool() or "get" calls. Each click idles the main
 * looper, so a preference's write or an activity's finish has happened before the assertions read
 * it. Where a row depends on stored values, those values are written first and a fresh screen is
 * opened after them.
 */
package com.google.android.wearable.pixel.settings

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.SettingsScreens
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.display.PixelWatchTouchLockSettingsFragment
import com.google.android.wearable.pixel.settings.gestures.PixelWatchGesturesSettingsFragment
import com.google.android.wearable.pixel.settings.gestures.PixelWatchRttSettingsFragment
import com.google.android.wearable.pixel.settings.input.PixelWatchInputMethodFragment
import com.google.android.wearable.pixel.settings.input.PixelWatchSmartReplyFragment
import com.google.android.wearable.pixel.settings.prioritymodes.PixelWatchBedtimeModeSettingsFragment
import com.google.android.wearable.pixel.settingsprovider.PixelSettingsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The watch layer's legacy screens, opened in the settings host by fragment name. */
@RunWith(AndroidJUnit4::class)
class PixelWatchLegacyScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun registerProvider() {
        // Registers the provider under its authority before each test, so contentResolver.call
        // with AUTHORITY reaches it.
        Robolectric.setupContentProvider(PixelSettingsProvider::class.java, PixelSettingsProvider.AUTHORITY)
    }

    private fun put(setting: Setting, value: Int) {
        // Stores value as an int under the setting's name, through the provider's "put" method
        // with the number in the "value" key.
        app.contentResolver.call(PixelSettingsProvider.AUTHORITY, "put", setting.name, Bundle().apply { putInt("value", value) })
    }

    /**
     * Reads the setting back as a boolean with false as the default, so a true result shows that
     * something wrote it.
     */
    private fun bool(setting: Setting.BooleanSetting) = PixelWatchBooleanSetting(app.contentResolver, setting, false).rawValue()

    private fun <T : PreferenceFragmentCompat> open(type: Class<T>): Pair<FragmentActivity, T> {
        // Opens the screen by fragment class with no arguments, then returns its activity paired
        // with the fragment instance actually shown.
        val activity = SettingsScreens.open(type, null)
        return activity to SettingsScreens.shown(activity, type)
    }

    private fun click(pref: Preference?) {
        // A missing preference fails here with a NullPointerException; idling then runs any work
        // the click posted to the main looper.
        pref!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun touchLockSwitchWritesWetModeAndLeavesSettings() {
        val (activity, fragment) = open(PixelWatchTouchLockSettingsFragment::class.java)
        click(fragment.findPreference("pref_pixelwatch_touchLockSwitch"))
        // wet_mode_on is read with default 0, so a 1 can only come from the switch; the screen
        // also finishes after turning it on.
        assertEquals(1, Settings.Global.getInt(app.contentResolver, "wet_mode_on", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun touchLockSwitchTurnedOffShowsOff() {
        // The setting is 1 before the screen opens, so the switch starts checked and the click
        // turns it off.
        Settings.Global.putInt(app.contentResolver, "wet_mode_on", 1)
        val switch = open(PixelWatchTouchLockSettingsFragment::class.java).second.findPreference<TwoStatePreference>("pref_pixelwatch_touchLockSwitch")
        click(switch)
        assertEquals(0, Settings.Global.getInt(app.contentResolver, "wet_mode_on", 1))
        assertFalse(switch!!.isChecked)
    }

    @Test
    fun gesturesListRaiseToTalkOnlyWhenSupportedAndAssistantOn() {
        // With nothing stored the row is absent; after both values are put, a newly opened screen
        // lists it.
        assertEquals(null, open(PixelWatchGesturesSettingsFragment::class.java).second.findPreference<Preference>("pref_pixelwatch_gesturesRaiseToTalk"))
        put(PixelWatchGlobalSettings.Google.RAISE_TO_TALK_SUPPORTED, 1)
        put(PixelWatchGlobalSettings.Google.RAISE_TO_TALK_GEMINI_ENABLED, 1)
        assertNotNull(open(PixelWatchGesturesSettingsFragment::class.java).second.findPreference<Preference>("pref_pixelwatch_gesturesRaiseToTalk"))
    }

    @Test
    fun raiseToTalkSwitchAndVoiceSliderWriteTheProvider() {
        put(PixelWatchGlobalSettings.Google.RAISE_TO_TALK_GEMINI_ENABLED, 1)
        put(PixelWatchGlobalSettings.Google.RAISE_TO_TALK, 0)
        val fragment = open(PixelWatchRttSettingsFragment::class.java).second
        click(fragment.findPreference("pref_pixelwatch_gesturesRaiseToTalkSwitch"))
        assertEquals(true, bool(PixelWatchGlobalSettings.Google.RAISE_TO_TALK))

        // callChangeListener hands 4f straight to the slider's listener without moving the slider.
        // The listener's write is then read back from provider entry "1006" as the int 4.
        fragment.findPreference<Preference>("pref_pixelwatch_gesturesRaiseToTalkSensitivitySlider")!!.callChangeListener(4f)
        shadowOf(Looper.getMainLooper()).idle()
        val stored = app.contentResolver.call(PixelSettingsProvider.AUTHORITY, "get", "1006", null)
        assertEquals(4, stored!!.getInt("value"))
    }

    @Test
    fun smartReplyChoiceWritesGlobalSetting() {
        val fragment = open(PixelWatchSmartReplyFragment::class.java).second
        click(fragment.findPreference("pref_smartReplyBasic"))
        // The default of -1 keeps an unset setting from passing as 1.
        assertEquals(1, Settings.Global.getInt(app.contentResolver, "smart_replies_enabled", -1))
        assertTrue(fragment.findPreference<TwoStatePreference>("pref_smartReplyBasic")!!.isChecked)
    }

    @Test
    fun keyboardsOfferGeneratedRepliesUnlessTheAllowListSaysNo() {
        assertNotNull(open(PixelWatchInputMethodFragment::class.java).second.findPreference<Preference>("pref_smartReplyAi"))
        // Provider entry "3001" is set to 0 before a second screen opens. On that screen the
        // pref_smartReplyAi row is gone while pref_smartReply stays.
        app.contentResolver.call(PixelSettingsProvider.AUTHORITY, "put", "3001", Bundle().apply { putInt("value", 0) })
        val fragment = open(PixelWatchInputMethodFragment::class.java).second
        assertEquals(null, fragment.findPreference<Preference>("pref_smartReplyAi"))
        assertNotNull(fragment.findPreference<Preference>("pref_smartReply"))
    }

    @Test
    fun bedtimeAutoEntryExitAndPauseMedia() {
        // Provider entry "4003" is 1 before the screen opens.
        app.contentResolver.call(PixelSettingsProvider.AUTHORITY, "put", "4003", Bundle().apply { putInt("value", 1) })
        val fragment = open(PixelWatchBedtimeModeSettingsFragment::class.java).second
        click(fragment.findPreference("pref_autoBedtimeModeEntry"))
        // The entry row writes 2 and the exit row then writes 1 to the same auto_bedtime_mode
        // setting, so the second click replaces the first value.
        assertEquals(2, Settings.Global.getInt(app.contentResolver, "auto_bedtime_mode", 0))
        click(fragment.findPreference("pref_autoBedtimeModeExit"))
        assertEquals(1, Settings.Global.getInt(app.contentResolver, "auto_bedtime_mode", 0))
        click(fragment.findPreference("pref_autoBedtimeModeMediaPauseSwitch"))
        assertEquals(true, bool(PixelWatchGlobalSettings.Google.PAUSE_MEDIA_WHILE_BEDTIME_MODE))
        // Equivalent to asserting that the pref_autoBedtimeModeSwitch row is absent.
        assertFalse(fragment.findPreference<Preference>("pref_autoBedtimeModeSwitch") != null)
    }
}
