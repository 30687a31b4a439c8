package com.google.android.clockwork.settings.v2.viewmodel.flows

/**
 * Channels under one group; groupName defaults to null.
 */
data class NotificationChannelGroup(
    var groupName: CharSequence? = null,
    var channels: List<NotificationChannel>
)
