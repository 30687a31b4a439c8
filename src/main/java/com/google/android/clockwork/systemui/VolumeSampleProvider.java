/*
 * Holds a single public, mutable VolumeSamplePlayer reference with no behavior of its own.
 */
package com.google.android.clockwork.systemui;

public class VolumeSampleProvider {
    public VolumeSamplePlayer mVolumeSamplePlayer;
}
