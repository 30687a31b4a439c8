/*
 * Forwards volume-group change notifications to the owner's volume handler as message 1, carrying
 * the group id and flags. Notifications that arrive while the owner is stopped are ignored.
 */
package com.google.android.clockwork.systemui;

import android.media.AudioManager;
import android.os.Handler;

import com.android.internal.os.SomeArgs;

class InlineSliderVolumizer$1 extends AudioManager.VolumeGroupCallback {
  public final InlineSliderVolumizer owner;

  InlineSliderVolumizer$1(InlineSliderVolumizer owner) {
      this.owner = owner;
  }

  @Override
  public final void onAudioVolumeGroupChanged(int groupId, int flags) {
      if (!owner.mStarted) {
          return;
      }
      Handler handler = owner.mHandler;
      SomeArgs args = SomeArgs.obtain();
      args.arg1 = Integer.valueOf(groupId);
      args.arg2 = Integer.valueOf(flags);
      // The message is obtained from mHandler, but sendMessage retargets it to mVolumeHandler,
      // which handles it.
      owner.mVolumeHandler.sendMessage(handler.obtainMessage(1, args));
  }
}
