package com.google.android.clockwork.settings;

/** Utility class used to determine whether the current device supports Active Unlock. */
public class ActiveUnlockUtil {}
