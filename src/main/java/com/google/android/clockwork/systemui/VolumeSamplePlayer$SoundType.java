/*
 * Names the two sample kinds; SoundPoolSamplePlayer plays its max-volume sample for MAX_VOLUME and
 * its default sample otherwise.
 */
package com.google.android.clockwork.systemui;

public enum VolumeSamplePlayer$SoundType {
    DEFAULT,
    MAX_VOLUME
}
