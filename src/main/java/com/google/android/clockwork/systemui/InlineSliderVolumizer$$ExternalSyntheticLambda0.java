/*
 * Maps an audio product strategy to the volume group of its default audio attributes, boxed as an
 * Integer, so it can be used in a stream mapping.
 */
package com.google.android.clockwork.systemui;

import android.media.audiopolicy.AudioProductStrategy;

import java.util.function.Function;

public final /* synthetic */ class InlineSliderVolumizer$$ExternalSyntheticLambda0 implements Function {
    @Override // java.util.function.Function
    public final /* synthetic */ Object apply(Object obj) {
        return Integer.valueOf(((AudioProductStrategy) obj).getVolumeGroupIdForAudioAttributes(AudioProductStrategy.getDefaultAttributes()));
    }
}
