package com.google.android.clockwork.common.setup.wearable;

/** Utility functions for commands. */
public class CommandUtils {}
