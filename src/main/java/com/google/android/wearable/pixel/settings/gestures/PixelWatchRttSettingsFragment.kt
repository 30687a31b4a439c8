/*
 * A settings screen for a raise-to-talk feature, with a main switch, an indicator switch, a
 * gesture sensitivity slider, a voice sensitivity slider and an optional tutorial button. On view
 * creation the fragment either starts a setup flow, when the main setting has never been written
 * and a setup activity resolves, or goes straight to the main screen. The main screen combines
 * eight mode and setting flows into a LockoutState. Rtt.update turns that state into the switch's
 * enabled, checked and summary state, and its result decides whether the extra controls are shown.
 * Every collector runs in the fragment's view lifecycle scope unless a test scope is injected.
 */
package com.google.android.wearable.pixel.settings.gestures

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemProperties
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import androidx.wear.widget.ConfirmationOverlay
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearInlineSliderPreference
import com.google.android.clockwork.settings.common.LogUtils
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.GlobalBooleanSetting
import com.google.android.wearable.pixel.settings.common.ModeManagerWrapper
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.common.PixelWatchIntSetting
import com.google.android.wearable.pixel.settings.common.SecureBooleanSetting
import com.google.android.wearable.pixel.settings.common.trackSetting
import com.google.wear.Sdk
import com.google.wear.modes.ModeManager
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The constructor parameters let tests inject a coroutine scope and a ModeManagerWrapper factory;
 * the default factory uses requireNotNull, so it throws IllegalArgumentException if the SDK
 * returns no ModeManager.
 */
class PixelWatchRttSettingsFragment(
    private val lifecycleScopeForTesting: CoroutineScope? = null,
    private val modeManagerWrapperSupplier: (Context) -> ModeManagerWrapper = { context ->
        ModeManagerWrapper(requireNotNull(Sdk.getWearManager(context, ModeManager::class.java)))
    },
) : SettingsPreferenceFragmentCompat() {

    // Lazy because requireContext() fails until the fragment is attached; the first access happens
    // inside onViewCreated or a coroutine it starts.
    private val modeManagerWrapper by lazy { modeManagerWrapperSupplier(requireContext()) }
    private val airplaneModeSetting by lazy {
        GlobalBooleanSetting(requireContext().contentResolver, Settings.Global.AIRPLANE_MODE_ON)
    }
    // The secure setting's name and URI are assigned after construction, and observe() relies on
    // that URI to pick up TalkBack changes.
    private val talkbackModeSetting by lazy {
        SecureBooleanSetting(requireContext().contentResolver)
            .apply {
                name = "wear_talkback_enabled"
                uri = Settings.Secure.getUriFor("wear_talkback_enabled")
            }
    }

    // Both sliders start at 1 and step by the minimum increment, so a maxValue of 3 gives the
    // positions 1, 2 and 3; the two string resources become the accessibility descriptions of the
    // +/- controls.
    private fun initializeSlider(
        preference: WearInlineSliderPreference,
        maxValue: Int,
        incrementRes: Int,
        decrementRes: Int,
    ) {
        preference.minValue = 1f
        preference.maxValue = maxValue.toFloat()
        preference.setSliderIncrement()
        preference.setShowMinimumIncrement(true)
        val resources = requireContext().resources
        preference.setIncrementContentDescription(resources.getString(incrementRes))
        preference.setDecrementContentDescription(resources.getString(decrementRes))
    }

    // Setup runs here rather than earlier because the coroutines below use viewLifecycleOwner,
    // which only exists once the view has been created.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addPreferencesFromResource(R.xml.prefs_pixel_watch_raise_to_talk)
        val rttSettingsHandler =
            RttSettingsHandler(
                rtt =
                    Rtt(
                        switchPreference = requirePreference(KEY_PREF_RAISE_TO_TALK_SWITCH) as SwitchPreference,
                        description = requirePreference(PREF_KEY_RTT_DESCRIPTION),
                    ),
                indicator =
                    Indicator(
                        switchPreference =
                            requirePreference(PREF_KEY_RTT_INDICATOR) as SwitchPreference,
                        description = requirePreference(KEY_PREF_INDICATOR_DESCRIPTION),
                    ),
                gestureSensitivity =
                    GestureSensitivity(
                        category = requirePreference(KEY_PREF_GESTURE_SENSITIVITY_CATEGORY) as PreferenceCategory,
                        slider = requirePreference(PREF_KEY_RTT_GESTURE_SENSITIVITY_SLIDER) as WearInlineSliderPreference,
                    ),
                voiceSensitivity =
                    VoiceSensitivity(
                        category = requirePreference(KEY_PREF_VOICE_SENSITIVITY_CATEGORY) as PreferenceCategory,
                        slider = requirePreference(PREF_KEY_RTT_SENSITIVITY_SLIDER) as WearInlineSliderPreference,
                    ),
                rttSetting =
                    PixelWatchBooleanSetting(
                        requireContext().contentResolver,
                        PixelWatchGlobalSettings.Google.RAISE_TO_TALK,
                        false,
                    ),
                rttGeminiEnabledSetting =
                    PixelWatchBooleanSetting(
                        requireContext().contentResolver,
                        PixelWatchGlobalSettings.Google.RAISE_TO_TALK_GEMINI_ENABLED,
                        false,
                    ),
            )

        // Tracking is skipped when the tutorial activity does not resolve, because the helper has
        // then already removed the category and returned null.
        maybeInitializeEducation(
            category = requirePreference(KEY_PREF_EDUCATION_CATEGORY) as PreferenceCategory,
        )?.track(rttSettingsHandler.rttGeminiEnabledSetting)

        val continueOnPhone = requirePreference(KEY_PREF_RAISE_TO_TALK_OOBE)

        // A null raw value means the setting has never been written, which is the only case that
        // can send the user through the setup flow.
        if (rttSettingsHandler.rttSetting.rawValue() != null) {
            LogUtils.logDebug(TAG, "Rtt setting not null")
        } else {
            val rttOOBEIntent =
                Intent(OPEN_OOBE_INTENT_ACTION).setPackage(OPEN_OOBE_INTENT_PACKAGE)
            // Resolving first keeps the click from starting an activity that does not exist; if
            // nothing resolves, the code falls through to the main screen.
            if (requireContext().packageManager.resolveActivity(rttOOBEIntent, 0) != null) {
                rttOOBEIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                LogUtils.logDebug(TAG, "Using RTT OOBE")
                continueOnPhone.setOnPreferenceClickListener {
                    rttOOBEIntent.putExtra("should_suppress_toast", true)
                    requireContext().startActivity(rttOOBEIntent)
                    ConfirmationOverlay()
                        .apply {
                            setType(ConfirmationOverlay.OPEN_ON_PHONE_ANIMATION)
                            setDuration(CONTINUE_PHONE_ANIMATION_LENGTH.inWholeMilliseconds.toInt())
                            setMessage(getString(R.string.pref_location_continueOnPhone))
                        }
                        .showOn(requireActivity())
                    // Returning false leaves the click unconsumed, so the preference's default
                    // click handling still runs after the overlay is shown.
                    false
                }

                // Until setup writes the setting, the main switch and every dependent control stay
                // hidden, so only the continue-on-phone entry is visible.
                rttSettingsHandler.rtt.switchPreference.isEnabled = false
                rttSettingsHandler.rtt.switchPreference.isVisible = false
                rttSettingsHandler.updateExtraSettingVisibility(false)
                // Runs in the view's scope, so the wait is cancelled if the view is destroyed
                // before setup finishes.
                lifecycleScope.launch { rttSettingsHandler.reloadWhenRttSet(continueOnPhone) }
                return
            } else {
                LogUtils.logDebug(TAG, "Cannot launch OOBE intent")
            }
        }
        rttSettingsHandler.runMainRtt(continueOnPhone)
    }

    // Inside this class this member shadows the androidx lifecycleScope extension, so every launch
    // here uses the injected test scope when one is given.
    private val lifecycleScope
        get() = lifecycleScopeForTesting ?: viewLifecycleOwner.lifecycleScope

    // Wraps the main switch and the summary line beneath it; update is called both once directly
    // and from the combined flow.
    private inner class Rtt(
        val switchPreference: SwitchPreference,
        val description: Preference,
    ) {

        // Returns false only when the switch ends up enabled and checked; true when a lockout
        // disables it or when it is enabled but unchecked.
        fun update(lockoutState: LockoutState, rtt: Boolean): Boolean {
            // The lockouts are checked in a fixed order and the first match wins; with airplane
            // mode and TalkBack both on, only the airplane summary is shown.
            if (lockoutState.airplaneModeOn) {
                setRttUi(R.string.pref_airplaneModeOnSummary, enabled = false, checked = false)
                return true
            }

            if (lockoutState.talkbackModeOn) {
                setRttUi(R.string.pref_talkbackModeOnSummary, enabled = false, checked = false)
                return true
            }

            if (lockoutState.touchLockModeOn) {
                setRttUi(R.string.pref_touchLockModeOnSummary, enabled = false, checked = false)
                return true
            }

            if (lockoutState.bedtimeModeOn) {
                setRttUi(R.string.pref_bedtimeModeOnSummary, enabled = false, checked = false)
                return true
            }

            if (lockoutState.theaterModeOn) {
                setRttUi(R.string.pref_theaterModeOnSummary, enabled = false, checked = false)
                return true
            }

            // Locks out only when both ambient and tilt-to-wake are off; either one being on is
            // enough to pass this check.
            if (!lockoutState.ambientModeOn && !lockoutState.tiltToWakeOn) {
                setRttUi(
                    R.string.pref_bothAmbientModeandTiltToWakeOffSummary,
                    enabled = false,
                    checked = false,
                )
                return true
            }

            if (!lockoutState.geminiEnabled) {
                setRttUi(
                    R.string.pref_pixelwatch_gesturesRaiseToTalkGeminiDisabled,
                    enabled = false,
                    checked = false,
                )
                return true
            }

            // With no lockout, the switch is enabled and mirrors the stored value; for example,
            // rtt=true returns false, which the callers negate to true to show the extra controls.
            setRttUi(R.string.pref_pixelwatch_gesturesRaiseToTalkDescription, true, rtt)

            return !rtt
        }

        /**
         * Also used for lockouts, where the switch is forced unchecked in the UI only; nothing
         * here writes the stored setting.
         */
        private fun setRttUi(descriptionResource: Int, enabled: Boolean, checked: Boolean) {
            description.title = requireContext().resources.getString(descriptionResource)
            with(switchPreference) {
                isEnabled = enabled
                isChecked = checked
            }
        }
    }

    // Plain holders grouping a control with its description or category, so RttSettingsHandler can
    // toggle each group as a unit.
    private inner class Indicator(
        val switchPreference: SwitchPreference,
        val description: Preference,
    )

    private inner class GestureSensitivity(
        val category: PreferenceCategory,
        val slider: WearInlineSliderPreference,
    )

    private inner class VoiceSensitivity(
        val category: PreferenceCategory,
        val slider: WearInlineSliderPreference,
    )

    private inner class Education(val button: Preference) {
        // The tutorial button is only usable while Gemini is enabled for raise to talk.
        fun track(rttGeminiEnabledSetting: PixelWatchBooleanSetting) {
            lifecycleScope.launch {
                rttGeminiEnabledSetting.observe().collect { button.isEnabled = it }
            }
        }
    }

    // Owns the preferences and the two settings that drive the main screen; runMainRtt is either
    // called directly or, after setup, by reloadWhenRttSet.
    private inner class RttSettingsHandler(
        val rtt: Rtt,
        val indicator: Indicator,
        val gestureSensitivity: GestureSensitivity,
        val voiceSensitivity: VoiceSensitivity,
        val rttSetting: PixelWatchBooleanSetting,
        val rttGeminiEnabledSetting: PixelWatchBooleanSetting,
    ) {
        // Waits until the raise to talk setting has been written, then shows the main settings.
        suspend fun reloadWhenRttSet(continueOnPhone: Preference) {
            // The predicate ignores the emitted value and rereads rawValue(), so it resumes on the
            // first emission after the setting exists, which then has a non-null value.
            rttSetting.observe().first { rttSetting.rawValue() != null }

            rtt.switchPreference.isEnabled = true
            rtt.switchPreference.isVisible = true

            runMainRtt(continueOnPhone)
        }

        /**
         * The indices must match LockoutState's constructor order: ambient, bedtime, theater,
         * tilt-to-wake, touch lock, airplane, TalkBack, Gemini. Passing fewer than eight flows
         * fails on index access, and reordering the arguments silently swaps fields.
         */
        private fun lockoutStateFlow(vararg flows: Flow<Boolean>): Flow<LockoutState> {
            return combine(*flows) {
                LockoutState(
                    it[0],
                    it[1],
                    it[2],
                    it[3],
                    it[4],
                    it[5],
                    it[6],
                    it[7],
                )
            }
        }

        /**
         * Builds the main screen: it wires the switches and sliders to their settings and starts
         * the lockout collector. It must run only once per view, or the collectors are duplicated.
         */
        fun runMainRtt(continueOnPhone: Preference) {
            // The continue-on-phone entry is removed on both paths, so it stays visible only while
            // the setup flow is waiting.
            preferenceScreen.removePreference(continueOnPhone)
            rtt.let {
                it.switchPreference.trackSetting(rttSetting, lifecycleScope)
            }
            gestureSensitivity.let {
                initializeSlider(
                    it.slider,
                    MAX_SENSITIVITY_LEVEL,
                    R.string.pref_pixelwatch_gesturesRaiseToTalkGestureSensitivityIncrease,
                    R.string.pref_pixelwatch_gesturesRaiseToTalkGestureSensitivityDecrease,
                )
                // Reads the stored level, defaulting to 2 when unset, and clamps it into 1..3; a
                // stored 7 shows as 3.
                it.slider.setValue(
                    SystemProperties.getInt(SYSPROP_RTT_GESTURE_SENSITIVITY, 2)
                        .coerceIn(1, MAX_SENSITIVITY_LEVEL)
                        .toFloat()
                )
                // Returning true lets the slider keep its new position; a Float of 2.0 is
                // truncated to Int and stored as "2".
                it.slider.setOnPreferenceChangeListener { _, newValue: Any? ->
                    SystemProperties.set(
                        SYSPROP_RTT_GESTURE_SENSITIVITY,
                        (newValue as Float).toInt().toString(),
                    )
                    true
                }
            }
            voiceSensitivity.let { left ->
                initializeSlider(
                    left.slider,
                    VOICE_SENSITIVITY_CAP,
                    R.string.pref_pixelwatch_gesturesRaiseToTalkSensitivityIncrease,
                    R.string.pref_pixelwatch_gesturesRaiseToTalkSensitivityDecrease,
                )

                // The voice level is read and written through this setting, and the slider follows
                // its observed value rather than its own state.
                val rttVoiceSensitivity =
                    PixelWatchIntSetting(
                        requireContext().contentResolver,
                        0,
                    )
                // Returning false rejects the slider's own update; the stored value is written,
                // and the collector below moves the slider once the setting emits.
                left.slider.setOnPreferenceChangeListener { _, newValue ->
                    rttVoiceSensitivity.put((newValue as Float).toInt())
                    false
                }
                lifecycleScope.launch {
                    rttVoiceSensitivity.observe()
                        .map { rttVoiceSensitivity.rawValue()?.coerceIn(1, 5)?.toFloat() ?: 3f }
                        .distinctUntilChanged()
                        .collect {
                            voiceSensitivity.slider.value = it
                        }
                }
            }
            indicator.let {
                val rttIndicator =
                    PixelWatchBooleanSetting(
                        requireContext().contentResolver,
                        PixelWatchGlobalSettings.Google.RAISE_TO_TALK_INDICATOR,
                        true,
                    )
                it.switchPreference.trackSetting(rttIndicator, lifecycleScope)
            }

            // combine emits only after all nine flows have emitted, and then again on each later
            // change; the negated update result shows the extra controls only when the switch is
            // enabled and checked.
            lifecycleScope.launch {
                combine(
                    lockoutStateFlow(
                        modeManagerWrapper.observeAmbientMode(),
                        modeManagerWrapper.observeBedtimeMode(),
                        modeManagerWrapper.observeTheaterMode(),
                        modeManagerWrapper.observeTiltToWake(),
                        modeManagerWrapper.observeTouchLockMode(),
                        airplaneModeSetting.observe(),
                        talkbackModeSetting.observe(),
                        rttGeminiEnabledSetting.observe(),
                    ),
                    rttSetting.observe(),
                ) { lockoutState, rttEnabled ->
                    !rtt.update(lockoutState, rttEnabled)
                }
                    .collect { updateExtraSettingVisibility(it) }
            }

            // Apply the current state right away; the flow above keeps it up to date.
            val bedTimeMode = modeManagerWrapper.bedtimeMode?.isActive ?: false
            val touchLockMode = modeManagerWrapper.touchLockMode?.isActive ?: false
            val theaterMode = modeManagerWrapper.theaterMode?.isActive ?: false
            // Ambient and tilt-to-wake default to true when their mode is unavailable, so a
            // missing mode does not cause the ambient/tilt lockout, while the other modes default
            // to false.
            val ambientMode = modeManagerWrapper.ambientMode?.isActive ?: true
            val tiltToWake = modeManagerWrapper.tiltToWake?.isActive ?: true
            val airplaneMode = airplaneModeSetting.value
            val talkbackMode = talkbackModeSetting.value
            val gemini = rttGeminiEnabledSetting.value

            updateExtraSettingVisibility(
                !rtt.update(
                    LockoutState(
                        ambientModeOn = ambientMode,
                        bedtimeModeOn = bedTimeMode,
                        theaterModeOn = theaterMode,
                        tiltToWakeOn = tiltToWake,
                        touchLockModeOn = touchLockMode,
                        airplaneModeOn = airplaneMode,
                        talkbackModeOn = talkbackMode,
                        geminiEnabled = gemini,
                    ),
                    rttSetting.value,
                )
            )
        }

        /**
         * Both enabled and visible state are set so hidden controls cannot be reached; the
         * indicator description only has its visibility changed.
         */
        fun updateExtraSettingVisibility(visible: Boolean) {
            with(gestureSensitivity.category) {
                isEnabled = visible
                isVisible = visible
            }
            with(voiceSensitivity.category) {
                isEnabled = visible
                isVisible = visible
            }
            with(indicator.switchPreference) {
                isEnabled = visible
                isVisible = visible
            }
            indicator.description.isVisible = visible
        }
    }

    // Returns an Education only when the tutorial activity resolves; otherwise the whole category
    // is removed from the screen and null is returned.
    private fun maybeInitializeEducation(
        category: PreferenceCategory,
    ): Education? {
        val educationIntent =
            Intent(EDUCATION_TUTORIAL_ACTION).setPackage(EDUCATION_TUTORIAL_PACKAGE)
        return if (requireContext().packageManager.resolveActivity(educationIntent, 0) != null) {
            val button = requirePreference(PREF_KEY_RTT_EDUCATION)
            // Assigning the intent makes the preference launch the tutorial on click without a
            // listener.
            button.intent = educationIntent
            Education(button)
        } else {
            LogUtils.logDebug(TAG, "Tutorial cannot handle education; removing section")
            preferenceScreen.removePreference(category)
            null
        }
    }

    companion object {
        /**
         * The field order is relied on by lockoutStateFlow's positional mapping, so the fields
         * must not be reordered without updating it.
         */
        internal data class LockoutState(
            val ambientModeOn: Boolean,
            val bedtimeModeOn: Boolean,
            val theaterModeOn: Boolean,
            val tiltToWakeOn: Boolean,
            val touchLockModeOn: Boolean,
            val airplaneModeOn: Boolean,
            val talkbackModeOn: Boolean,
            val geminiEnabled: Boolean,
        )

        /**
         * These keys must match the preference keys in the XML loaded in onViewCreated;
         * requirePreference fails on any mismatch.
         */
        const val KEY_PREF_RAISE_TO_TALK_SWITCH = "pref_pixelwatch_gesturesRaiseToTalkSwitch"
        private const val PREF_KEY_RTT_DESCRIPTION =
            "pref_pixelwatch_gesturesRaiseToTalkDescription"
        private const val PREF_KEY_RTT_INDICATOR =
            "pref_pixelwatch_gesturesRaiseToTalkIndicatorSwitch"
        const val KEY_PREF_INDICATOR_DESCRIPTION =
            "pref_pixelwatch_gesturesRaiseToTalkIndicatorDescription"
        const val KEY_PREF_GESTURE_SENSITIVITY_CATEGORY =
            "pref_pixelwatch_gesturesRaiseToTalkGestureSensitivity"
        private const val PREF_KEY_RTT_GESTURE_SENSITIVITY_SLIDER =
            "pref_pixelwatch_gesturesRaiseToTalkGestureSensitivitySlider"
        const val KEY_PREF_VOICE_SENSITIVITY_CATEGORY = "pref_pixelwatch_gesturesRaiseToTalkSensitivity"
        private const val PREF_KEY_RTT_SENSITIVITY_SLIDER =
            "pref_pixelwatch_gesturesRaiseToTalkSensitivitySlider"
        const val KEY_PREF_EDUCATION_CATEGORY =
            "pref_pixelwatch_gesturesRaiseToTalkEducationCategory"
        private const val PREF_KEY_RTT_EDUCATION = "pref_pixelwatch_gesturesRaiseToTalkEducation"
        const val KEY_PREF_RAISE_TO_TALK_OOBE = "pref_pixelwatch_gesturesRaiseToTalkOpenOOBE"

        /**
         * Persistent system property holding the gesture level as a decimal string, read with a
         * default of 2.
         */
        const val SYSPROP_RTT_GESTURE_SENSITIVITY =
            "persist.vendor.settings_wac_proxy.rtt_motion_sensitivity"

        private const val TAG = "PixelWatchRttSettingsFragment"

        const val EDUCATION_TUTORIAL_ACTION =
            "com.google.android.wearable.tutorial.standalone.action.SHOW_RAISE_TO_TALK_GESTURE_TUTORIAL"

        const val EDUCATION_TUTORIAL_PACKAGE = "com.google.android.wearable.sysui"

        /**
         * Upper bound for the gesture slider and for the clamp on the stored property.
         */
        private const val MAX_SENSITIVITY_LEVEL = 3

        /**
         * Upper bound for the voice slider; it matches the 1..5 clamp applied to the stored value.
         */
        private const val VOICE_SENSITIVITY_CAP = 5
        const val OPEN_OOBE_INTENT_ACTION =
            "com.google.android.wearable.assistant.RTT_NUDGE_ACTIVITY_ACTION"
        const val OPEN_OOBE_INTENT_PACKAGE = "com.google.android.wearable.assistant"

        /**
         * Passed to the overlay as 3000 milliseconds after conversion to Int.
         */
        val CONTINUE_PHONE_ANIMATION_LENGTH = 3.toDuration(DurationUnit.SECONDS)
    }
}
