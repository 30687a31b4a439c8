/*
 * Declares an empty public class; RingtoneSamplePlayer takes and stores an instance of it.
 */
package com.google.android.clockwork.systemui;

public class RingtoneFactory {}
