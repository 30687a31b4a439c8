package com.google.android.clockwork.settings;

/** Marks the objects that read and update the notification channel settings of apps. */
public interface ChannelsConfig {}
