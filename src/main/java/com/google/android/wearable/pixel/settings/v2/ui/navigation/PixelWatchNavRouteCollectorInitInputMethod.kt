/*
 * Builds the keyboards screen's view model. A provider setting and the device language, both read
 * at build time, choose the first entry; the other three entries are fixed.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.AddVirtualKeyboardPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.EnabledInputMethodsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.InputMethodViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.PhysicalKeyboardPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.SmartReplyPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.system.inputmethod.SmartReplyGroupPreference
import java.util.Locale

/**
 * Creates the keyboards screen. As the watch's legacy keyboards screen does, the smart reply choice (off, basic,
 * generated) replaces the base smart reply switch unless the watch's provider turns generated replies off (setting
 * 0x3001) or the language is not Japanese, German or English.
 */
public object PixelWatchNavRouteCollectorInitInputMethod : (ViewModelContext) -> InputMethodViewModel {
  /**
   * Each call queries the provider and the configuration again, so a screen created after a
   * language change uses the new language.
   */
  override fun invoke(context: ViewModelContext): InputMethodViewModel =
    InputMethodViewModel().also {
      it.viewModelContext = context
      // The title string takes no format arguments.
      it.screenTitle = StringResourceProvider.FromResource(R.string.pref_inputMethods, emptyList())
      // Calls the watch's settings provider with method "get" and the hex key "3001". A null
      // bundle makes allowList null, and a bundle without "value" gives -1.
      val allowList =
        context.application.contentResolver
          .call("com.google.android.wearable.pixel.settings", "get", 0x3001.toString(16), null)
          ?.getInt("value", -1)
      // Only the first locale's language code is compared. The region is ignored, so en-GB and
      // en-US both count as English.
      val language = context.application.resources.configuration.locales.get(0).language
      // Only an explicit 0 turns generated replies off; null and -1 still allow them. For example,
      // a null bundle with an English locale gives true, so the group preference is shown.
      val generatedRepliesSupported =
        allowList != 0 &&
          (language == Locale.JAPANESE.language || language == Locale.GERMAN.language || language == Locale.ENGLISH.language)
      // The smart reply entry is first whichever is chosen. SmartReplyGroupPreference is
      // constructed for each build, while SmartReplyPreference is used as a single value.
      it.preferenceFactories =
        listOf(
          if (generatedRepliesSupported) SmartReplyGroupPreference() else SmartReplyPreference,
          EnabledInputMethodsPreference,
          AddVirtualKeyboardPreference.Companion,
          PhysicalKeyboardPreference,
        )
    }
}
