package com.google.android.clockwork.settings;

/** ChannelsConfig impl */
public class DefaultChannelsConfig implements ChannelsConfig {}
