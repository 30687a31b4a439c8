/*
 * Shows a success confirmation dialog with curved text over a transparent window, then closes the
 * activity. One visibility flag drives both the dialog and the modal transition around it.
 * Dismissing the dialog clears the flag, the transition plays its hide animation, and its finish
 * callback ends the activity.
 */
package com.google.android.clockwork.settings.keyguard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.wear.compose.material3.ColorScheme
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.SuccessConfirmationDialog
import androidx.wear.compose.material3.confirmationDialogCurvedText
import androidx.wear.compose.material3.dynamicColorScheme
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.systemui.compose.StandaloneModalTransition
import com.google.android.clockwork.systemui.compose.utils.withFlexFont

class ComposeConfirmationActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transparent background and zero dim mean only the Compose dialog is drawn over whatever
        // lies behind the activity.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(android.R.style.Animation)
            setDimAmount(0f)
        }

        // Created outside composition so the transition and the dialog read the same flag. It
        // starts true, so the dialog shows as soon as content is set.
        val visible = mutableStateOf(true)
        setContent {
            // Font axes come from integer resources. Roundness and width are converted to Float,
            // and weight is passed as an Int.
            val textStyle =
                MaterialTheme.typography.arcLarge.withFlexFont(
                    roundness = LocalResources.current
                        .getInteger(R.integer.config_keyGuardConfirmationTextRond)
                        .toFloat(),
                    width = LocalResources.current
                        .getInteger(R.integer.config_keyGuardConfirmationTextWidth)
                        .toFloat(),
                    weight = LocalResources.current
                        .getInteger(R.integer.config_keyGuardConfirmationTextWeight),
                )
            val confirmationText = stringResource(R.string.keyguard_credential_confirmation)
            // If dynamicColorScheme returns null, the default ColorScheme is used instead.
            MaterialTheme(
                colorScheme = dynamicColorScheme(LocalContext.current) ?: ColorScheme()
            ) {
                StandaloneModalTransition(
                    show = visible.value,
                    onHideTransitionFinished = { finish() },
                ) {
                    // Clearing the flag here hides the dialog and starts the transition's hide.
                    // Only after that transition finishes does finish() run.
                    SuccessConfirmationDialog(
                        visible = visible.value,
                        onDismissRequest = {
                            visible.value = false
                            setTranslucent(true)
                        },
                        curvedText = { confirmationDialogCurvedText(confirmationText, textStyle) },
                    )
                }
            }
        }
    }
}
