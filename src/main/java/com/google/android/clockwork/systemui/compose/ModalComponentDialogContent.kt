package com.google.android.clockwork.systemui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The dialog's content inside a StandaloneModalTransition. A dismiss request clears showState,
 * closes the window and then calls [dismiss]; the finished hide transition closes the window
 * without touching showState.
 */
@Composable
fun ModalComponentDialog.Content(dismiss: () -> Unit, content: @Composable () -> Unit) {
    val dialog = this
    val onDismissRequest = remember(dialog, dismiss) {
        {
            dialog.showState.value = false
            dialog.dismiss()
            dismiss()
        }
    }
    val onHidden = remember(dialog) { { ModalComponentDialog.dismissFromContent(dialog) } }
    StandaloneModalTransition(
        dialog.showState.value as Boolean, dialog.isCancelable, onDismissRequest, onHidden, content)
}
