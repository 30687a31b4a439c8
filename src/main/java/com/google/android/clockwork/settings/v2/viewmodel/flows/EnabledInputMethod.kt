package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.content.Intent
import android.graphics.drawable.Drawable

/** An enabled IME */
internal data class EnabledInputMethod(
  var id: String,
  var label: String,
  var summary: String?,
  var icon: Drawable?,
  var settingsIntent: Intent,
)
