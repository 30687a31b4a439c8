package com.google.android.clockwork.keyguard

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.wear.compose.material3.ColorScheme
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.dynamicColorScheme
import com.google.android.clockwork.systemui.compose.numpad.NumPad

/** Display options of the Material 3 pin pad; the pad uses its defaults. */
class NumPadProps

/**
 * The Material 3 pin pad: the provider's rows drawn by NumPad, in the dynamic color scheme where
 * there is one and the default scheme otherwise.
 */
@Composable
fun numPad(provider: PinPadProviderV2, props: NumPadProps) {
    MaterialTheme(colorScheme = dynamicColorScheme(LocalContext.current) ?: ColorScheme()) {
        NumPad(models = provider.pinPadButtonRows)
    }
}
