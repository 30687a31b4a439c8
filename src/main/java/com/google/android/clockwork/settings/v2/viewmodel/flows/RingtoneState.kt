/*
 * Holds the default ringtone URI, which is null when none is set, together with its display title.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.net.Uri

data class RingtoneState(var uri: Uri?, var title: String)
