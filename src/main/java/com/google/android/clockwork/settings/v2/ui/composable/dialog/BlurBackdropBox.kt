package com.google.android.clockwork.settings.v2.ui.composable.dialog

import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

/** Dims and, where the platform can, blurs what lies behind a dialog. */
@Composable
fun BlurBackdropBox(modifier: Modifier = Modifier) {
  // RenderEffect blur exists from API 31; earlier platforms only get the caller's dimming.
  Box(if (Build.VERSION.SDK_INT >= 31) modifier.blur(16.dp) else modifier)
}
