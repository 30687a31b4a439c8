/*
 * Builds the pin pad's Compose provider from a grid of button rows. The selector fixed at
 * construction picks between the original provider and the V2 provider, and the input is cast to
 * the matching row-model type before being stored on the new provider.
 */
package com.google.android.clockwork.keyguard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.clockwork.systemui.compose.numpad.NumPadButtonModel
import java.util.function.Function

internal class PinPadProviderFactory constructor(private val classId: Byte) : Function<Any?, Any> {
    override fun apply(from: Any?): Any {
        // Selector 0 expects PinPadButtonModel rows. Every other value expects NumPadButtonModel
        // rows, which is what the Material 3 path of PinPadViewV2 passes in.
        when (classId.toInt()) {
            0 -> {
                // The cast fails with an exception if the input is null or is not an array of the
                // expected type.
                val pinPadButtonRows: Array<Array<PinPadButtonModel>> =
                    from as Array<Array<PinPadButtonModel>>

                val pinpadProvider = PinPadProvider()
                pinpadProvider.pinPadButtonRows = pinPadButtonRows

                val digitButtonStates = Array<Array<MutableState<Boolean>>>(
                    pinpadProvider.pinPadButtonRows.size
                ) { i -> Array<MutableState<Boolean>>(pinpadProvider.pinPadButtonRows[i].size) { mutableStateOf(true) } }
                val pinLengthState = mutableStateOf(0)
                val lastKeyRegisteredAt = mutableStateOf(false)
                return pinpadProvider
            }

            else -> {
                val pinPadButtonRows: Array<Array<NumPadButtonModel>> =
                    from as Array<Array<NumPadButtonModel>>

                val pinpadProvider = PinPadProviderV2()
                pinpadProvider.pinPadButtonRows = pinPadButtonRows

                val pinLengthState = mutableStateOf(0)
                val lastKeyRegisteredAt = mutableStateOf(false)
                return pinpadProvider
            }
        }
    }
}
