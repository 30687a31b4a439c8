/*
 * Marker interface with no methods; Clock extends it as its supertype.
 */
package com.google.android.clockwork.common.time;

public interface MonotoneClock {}
