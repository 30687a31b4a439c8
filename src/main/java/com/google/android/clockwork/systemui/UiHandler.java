/*
 * Runs on the thread that created it and applies volume snapshots to the owner's slider. Message 1
 * carries the volume, the last audible volume and the mute flag, which handleMessage stores on the
 * owner before redrawing through updatePreferenceValue. postUpdateSlider filters and coalesces
 * snapshots before posting them.
 */
package com.google.android.clockwork.systemui;

import android.os.Handler;
import android.os.Message;

final class UiHandler extends Handler {
    public final InlineSliderVolumizer owner;

    public UiHandler(InlineSliderVolumizer owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1 && owner.mInlineSlider != null) {
            // The snapshot volume becomes the value the slider shows when the stream is neither
            // muted nor blocked.
            owner.mLastProgress = message.arg1;
            owner.mLastAudibleStreamVolume = message.arg2;
            boolean muted = ((Boolean) message.obj).booleanValue();
            if (muted != owner.mMuted) {
                owner.mMuted = muted;
            }
            owner.updatePreferenceValue();
        }
    }

    public final void postUpdateSlider(int volume, int lastAudibleStreamVolume, boolean booleanValue) {
        // Snapshots are dropped during a ringer-mode wait, and zero volumes are dropped during a
        // progress wait, while a positive volume ends the progress wait.
        if ((owner.mNotificationOrRing && owner.mWaitingForRingerModeUpdate) ||
            (volume == 0 && owner.mWaitingForProgressUpdate)) {
            return;
        }
        if (volume > 0) {
            owner.mWaitingForProgressUpdate = false;
        }
        removeMessages(1);
        obtainMessage(1, volume, lastAudibleStreamVolume, Boolean.valueOf(booleanValue)).sendToTarget();
    }
}
