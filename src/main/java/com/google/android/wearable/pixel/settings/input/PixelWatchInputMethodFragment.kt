package com.google.android.wearable.pixel.settings.input

import android.net.Uri
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.SmartReplyConfig
import com.google.android.clockwork.settings.input.InputMethodFragment
import com.google.android.wearable.pixel.settings.provider.ProviderClient
import java.util.Locale

/**
 * Version of [InputMethodFragment] that shows the Gemini smart reply preference when it is not
 * disabled and the current locale supports it.
 *
 * Reads the Gemini smart reply allow list setting each time the preference is set up.
 */
class PixelWatchInputMethodFragment : InputMethodFragment() {

    override fun initSmartReplyPref(
            isGUIVisible: Boolean,
            config: SmartReplyConfig?,
            currentLocale: Locale,
            prefScreen: PreferenceScreen
    ): Preference {
        val providerUri: Uri =
                ProviderClient.BASE_URI
                        .buildUpon()
                        .appendPath(GEMINI_SMART_REPLY_ALLOW_LIST_ID.toString(16))
                        .build()
        // The key is the id in lowercase hex, so 0x3001 is sent as "3001".
        val resultBundle =
                requireContext()
                        .contentResolver
                        .call(
                                "com.google.android.wearable.pixel.settings",
                                "get",
                                GEMINI_SMART_REPLY_ALLOW_LIST_ID.toString(16),
                                null
                        )

        // Null when the call returns no bundle, and -1 when the bundle has no "value".
        val setting: Int? =
                resultBundle?.getInt("value", -1 /* default value */)

        // Only 0 and 1 count. Any other result, including a failed lookup, is treated as unset and
        // does not block the feature.
        val geminiSmartReplyAllowListSetting: Boolean? =
                when (setting) {
                    0 -> false
                    1 -> true
                    else -> null
                }

        // The allow list setting can only turn the feature off; the locale must still be supported.
        val isGeminiSmartReplySupported: Boolean =
                geminiSmartReplyAllowListSetting != false &&
                        (Locale.JAPANESE.language == currentLocale.language ||
                                Locale.GERMAN.language == currentLocale.language ||
                                Locale.ENGLISH.language == currentLocale.language)

        // The AI preference replaces the base smart reply preference. The !! throws if
        // prefs_smart_reply has no PREF_SMART_REPLY_AI.
        return if (isGeminiSmartReplySupported) {
            addPreferencesFromResource(R.xml.prefs_smart_reply)
            findPreference(PREF_SMART_REPLY_AI)!!
        } else {
            super.initSmartReplyPref(isGUIVisible, config, currentLocale, prefScreen)
        }
    }

    private companion object {
        const val PREF_SMART_REPLY_AI = "pref_smartReplyAi"
        const val GEMINI_SMART_REPLY_ALLOW_LIST_ID = 0x3001
    }
}
