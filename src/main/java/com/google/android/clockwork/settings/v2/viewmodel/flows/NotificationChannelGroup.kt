/*
 * Pairs an optional group name with a list of notification channels.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.app.NotificationChannel

data class NotificationChannelGroup(
    var groupName: CharSequence? = null,
    var channels: List<NotificationChannel>
)
