/*
 * Handles volume-group change messages from the owner's group callback. It refreshes the slider
 * only when the changed group equals the owner's resolved group and that group is not -1.
 */
package com.google.android.clockwork.systemui;

import android.os.Handler;
import android.os.Message;

import com.android.internal.os.SomeArgs;

class InlineSliderVolumizer$VolumeHandler extends Handler {
    public final InlineSliderVolumizer owner;

    InlineSliderVolumizer$VolumeHandler(InlineSliderVolumizer owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        SomeArgs someArgs = (SomeArgs) message.obj;
        if (message.what == 1 && owner.mVolumeGroupId == ((Integer) someArgs.arg1).intValue()) {
            if (-1 == owner.mVolumeGroupId) {
                return;
            }
            owner.updateSlider();
        }
    }
}
