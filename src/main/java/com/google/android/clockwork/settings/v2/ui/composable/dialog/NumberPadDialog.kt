/*
 * Shows a full-screen number entry dialog. Visibility and the text entered so far come from the
 * adapter's flows, and each new value recomposes the dialog.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.wear.compose.material3.Dialog
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SettingsNumberPadDialogAdapter
import com.google.android.clockwork.systemui.compose.numpad.NumPad

/** A number pad with the text entered so far above it; the pad's keys go to the adapter. */
@Composable
fun NumberPadDialog(adapter: SettingsNumberPadDialogAdapter) {
  val isVisible by adapter.isVisibleState.collectAsState()
  val text by adapter.textEnteredFlow.collectAsState()
  // A dismiss gesture calls the adapter's hide method rather than changing visibility here.
  Dialog(visible = isVisible, onDismissRequest = adapter::hide) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
      // Text that is still null is shown as an empty string.
      Text(text = text ?: "", style = MaterialTheme.typography.titleMedium)
      NumPad(models = adapter.numPadButtons)
    }
  }
}
