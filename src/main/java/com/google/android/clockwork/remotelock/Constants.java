package com.google.android.clockwork.remotelock;

/** Internal constants related to Remote Lock. */
public class Constants {}
