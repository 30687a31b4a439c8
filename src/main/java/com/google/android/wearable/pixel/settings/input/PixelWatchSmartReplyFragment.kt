/*
 * Shows three radio buttons for the smart reply mode and keeps them in step with the
 * smart_replies_enabled global integer. Tapping a button writes its mapped value through
 * Settings.Global. A coroutine tied to the view lifecycle collects the setting and checks the
 * matching button, so the check marks follow the stored value rather than the tap.
 * onCreatePreferences must set up the buttons and the setting before onViewCreated starts
 * collecting.
 */
package com.google.android.wearable.pixel.settings.input

import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat
import com.google.android.wearable.pixel.settings.common.GlobalIntegerSetting
import java.util.Objects
import kotlinx.coroutines.launch

/**
 * Fragment that lets the user choose the smart reply mode stored in the `smart_replies_enabled`
 * global setting.
 */
class PixelWatchSmartReplyFragment : SettingsPreferenceFragmentCompat() {
    /**
     * Assigned in onCreatePreferences only after all three buttons are found; it supplies the
     * resolver and key for writes and the flow read in onViewCreated.
     */
    lateinit var system: GlobalIntegerSetting
    var aiGeneratedRadioButton: RadioButtonPreferenceCompat? = null
    var basicRadioButton: RadioButtonPreferenceCompat? = null
    var noneRadioButton: RadioButtonPreferenceCompat? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        useWearMaterialPreferences = true
        addPreferencesFromResource(R.xml.prefs_smart_reply_options)

        // If any of the three buttons is missing from the inflated XML, setup stops here, and
        // system and the listener stay unset.
        aiGeneratedRadioButton =
                findPreference<RadioButtonPreferenceCompat>(PREF_SMART_REPLY_AI_GENERATED)
                        ?: return
        basicRadioButton =
                findPreference<RadioButtonPreferenceCompat>(PREF_SMART_REPLY_BASIC)
                        ?: return
        noneRadioButton =
                findPreference<RadioButtonPreferenceCompat>(PREF_SMART_REPLY_NONE)
                        ?: return

        system =
                GlobalIntegerSetting(
                        Objects.requireNonNull(requireContext().contentResolver),
                        "smart_replies_enabled"
                )

        // The helper groups the radio buttons on this screen and passes the newly selected one to
        // mListener.
        val radioGrouper =
                RadioGroupPreferenceScreenHelperCompat(preferenceScreen).apply {
                    mListener =
                            object : RadioGroupPreferenceScreenHelperCompat.OnCheckedChangeListener {
                                override fun onCheckedChanged(
                                        selectedPreference: RadioButtonPreferenceCompat
                                ) {
                                    selectedPreference.apply {
                                        // Maps the selected key to the stored integer; a key
                                        // outside the three constants is written as NONE (0).
                                        val settingValueInt =
                                                when (key) {
                                                    PREF_SMART_REPLY_BASIC ->
                                                            Setting.BASIC.value
                                                    PREF_SMART_REPLY_NONE ->
                                                            Setting.NONE.value
                                                    PREF_SMART_REPLY_AI_GENERATED ->
                                                            Setting.AI_GENERATED.value
                                                    else -> Setting.NONE.value
                                                }
                                        // Writes directly to the global table; the check marks
                                        // change only when the observer in onViewCreated sees the
                                        // new value.
                                        Settings.Global.putInt(
                                                system.contentResolver,
                                                system.name,
                                                settingValueInt
                                        )
                                    }
                                }
                            }
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection follows the view lifecycle, so it stops when the view is destroyed and starts
        // again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            system.observe().collect {
                // Example: a stored 1 parses to BASIC, so the three assignments below check only
                // the basic button.
                val setting = Setting.parse(it)
                basicRadioButton?.isChecked = setting == Setting.BASIC
                noneRadioButton?.isChecked = setting == Setting.NONE
                aiGeneratedRadioButton?.isChecked = setting == Setting.AI_GENERATED
            }
        }
    }

    /** Enum class to hold values for the global settings key `smart_replies_enabled` */
    enum class Setting(val value: Int) {
        NONE(0),
        BASIC(1),
        AI_GENERATED(2);

        companion object {
            /**
             * Returns the first constant whose value matches; first throws NoSuchElementException
             * when none matches, for example for 3 or -1.
             */
            fun parse(value: Int): Setting {
                return values().first {
                    value == it.value
                }
            }
        }
    }

    private companion object {
        const val PREF_SMART_REPLY_AI_GENERATED = "pref_smartReplyAiGenerated"
        const val PREF_SMART_REPLY_BASIC = "pref_smartReplyBasic"
        const val PREF_SMART_REPLY_NONE = "pref_smartReplyNone"
    }
}
