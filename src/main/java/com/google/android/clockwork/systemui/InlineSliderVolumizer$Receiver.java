/*
 * Listens for volume, ringer-mode, interruption-filter, notification-policy and stream-device
 * broadcasts and turns them into refreshes of the owning volumizer's slider. onReceive first
 * updates the owner's cached ringer mode, zen mode and policy flags. It then calls the owner's
 * updateSlider or its own updateVolumeSlider, which posts a snapshot to the owner's UiHandler. The
 * owner's start and stop toggle setListening, which registers or unregisters the receiver with the
 * owner's context.
 */
package com.google.android.clockwork.systemui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.ZenModeConfig;

final class InlineSliderVolumizer$Receiver extends BroadcastReceiver {
  /**
   * Tracks registration so repeated calls neither register twice nor unregister a receiver that is
   * not registered, which would throw.
   */
  public boolean mListening;

  public final InlineSliderVolumizer owner;
  InlineSliderVolumizer$Receiver(InlineSliderVolumizer owner) {
      this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
          int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
          int streamValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
          // The broadcast's own volume value is used only when audio product strategies exist.
          if (owner.hasAudioProductStrategies()) {
              updateVolumeSlider(streamType, streamValue);
          }
      } else if ("android.media.INTERNAL_RINGER_MODE_CHANGED_ACTION".equals(action)) {
          // Only ring and notification streams cache the ringer mode. This broadcast also ends the
          // wait that began when a slider move unmuted them.
          if (owner.mNotificationOrRing) {
              owner.mRingerMode = owner.mAudioManager.getRingerModeInternal();
              owner.mWaitingForRingerModeUpdate = false;
          }
          if (owner.mAffectedByRingerMode) {
              owner.updateSlider();
          }
      } else {
          if ("android.app.action.INTERRUPTION_FILTER_CHANGED".equals(action)) {
              owner.mZenMode = owner.mNotificationManager.getZenMode();
              owner.updateSlider();
          } else if ("android.app.action.NOTIFICATION_POLICY_CHANGED".equals(action)) {
              // Recomputes the allow flags the same way the constructor does.
              owner.mNotificationPolicy = owner.mNotificationManager.getConsolidatedNotificationPolicy();
              NotificationManager.Policy policy = owner.mNotificationPolicy;
              int priorityCategories = policy.priorityCategories;
              owner.mAllowAlarms =
                      (priorityCategories & NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS) != 0;
              owner.mAllowMedia =
                      (priorityCategories & NotificationManager.Policy.PRIORITY_CATEGORY_MEDIA) != 0;
              owner.mAllowRinger = !ZenModeConfig.areAllPriorityOnlyRingerSoundsMuted(policy);
              owner.updateSlider();
          } else if ("android.media.STREAM_DEVICES_CHANGED_ACTION".equals(action)) {
              int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
              // With strategies, any device change on this stream refreshes the slider from the
              // current volume. Without them, only a stream that maps to the owner's volume group
              // does.
              if (owner.hasAudioProductStrategies()) {
                  updateVolumeSlider(streamType, owner.mAudioManager.getStreamVolume(streamType));
                  return;
              }
              int volumeGroupIdForLegacyStreamType = owner.getVolumeGroupIdForLegacyStreamType(streamType);
              if (volumeGroupIdForLegacyStreamType != -1 &&
                  volumeGroupIdForLegacyStreamType == owner.mVolumeGroupId) {
                  updateVolumeSlider(streamType, owner.mAudioManager.getStreamVolume(streamType));
              }
          }
      }
  }

  public final void setListening(boolean listening) {
      if (this.mListening == listening) {
          return;
      }
      this.mListening = listening;
      if (listening) {
          IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
          intentFilter.addAction("android.media.INTERNAL_RINGER_MODE_CHANGED_ACTION");
          intentFilter.addAction("android.app.action.INTERRUPTION_FILTER_CHANGED");
          intentFilter.addAction("android.app.action.NOTIFICATION_POLICY_CHANGED");
          intentFilter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");
          owner.mContext.registerReceiver(this, intentFilter);
          return;
      }
      owner.mContext.unregisterReceiver(this);
  }

  /**
   * Mirrors UiHandler.postUpdateSlider, but drops other streams and the -1 used when an extra is
   * missing. It reads the mute state fresh while reusing the stored last audible volume.
   */
  public final void updateVolumeSlider(int streamType, int streamValue) {
      if (owner.mInlineSlider == null || streamType != owner.mStreamType || streamValue == -1) {
          return;
      }
      boolean isStreamMute = owner.mAudioManager.isStreamMute(owner.mStreamType);
      UiHandler uiHandler = owner.mUiHandler;
      // Example: after a slider move unmutes the stream to 3, a broadcast reporting 0 is dropped,
      // while one reporting 3 clears the progress wait and is posted.
      if ((owner.mNotificationOrRing && owner.mWaitingForRingerModeUpdate) ||
          (streamValue == 0 && owner.mWaitingForProgressUpdate)) {
          return;
      }
      if (streamValue > 0) {
          owner.mWaitingForProgressUpdate = false;
      }
      uiHandler.removeMessages(1);
      uiHandler.obtainMessage(1, streamValue, owner.mLastAudibleStreamVolume, Boolean.valueOf(isStreamMute)).sendToTarget();
  }
}
