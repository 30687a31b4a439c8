/*
 * Creates the input-method settings view model on every call. It attaches the navigation context,
 * a title and four preference factories in a fixed order, then returns the instance as Any.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.AddVirtualKeyboardPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.EnabledInputMethodsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.InputMethodViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.PhysicalKeyboardPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.SmartReplyPreference

internal object InputMethodViewModelFactory : (ViewModelContext) -> Any {
  override fun invoke(context: ViewModelContext): Any = InputMethodViewModel().apply {
    viewModelContext = context

    screenTitle = StringResourceProvider.FromResource(R.string.pref_inputMethods, emptyList())

    // The order here is smart reply, enabled input methods, the add-virtual-keyboard entry (via
    // its companion object), then physical keyboard. A new entry must be placed where it belongs
    // in this sequence.
    preferenceFactories = listOf(
      SmartReplyPreference,
      EnabledInputMethodsPreference,
      AddVirtualKeyboardPreference.Companion,
      PhysicalKeyboardPreference
    )
  }
}
