/*
 * Binds one audio stream's volume to an inline slider. Slider moves arrive through onValueChanged,
 * which records the progress and posts to a background handler thread made by start(). On that
 * thread, handleMessage sets the stream volume and loads, plays or stops a volume sample. Volume,
 * ringer, Do Not Disturb and policy changes come back through the receiver, the settings observer
 * and the volume-group callback, and each ends in a snapshot posted to UiHandler, which redraws
 * through updatePreferenceValue. setInlineSlider must run before stop, and updateSlider does
 * nothing until it has run.
 */
package com.google.android.clockwork.systemui;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.audiopolicy.AudioProductStrategy;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.service.notification.ZenModeConfig;
import android.util.Log;
import android.util.TypedValue;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class InlineSliderVolumizer implements InlineSlider.Listener, Handler.Callback {
    /**
     * Told about every slider change and about each sample before it starts playing.
     */
    public interface Callback {
        void onProgressChanged();

        void onSampleStarting(InlineSliderVolumizer inlineSliderVolumizer);
    }

    public final AudioManager mAudioManager;
    /**
     * Supplies the list of audio product strategies. It is read afresh on each query, and a null
     * or empty list means volume groups are not used.
     */
    public final Supplier mAudioProductStrategiesSupplier;
    public final int mStreamType;
    public final boolean mAffectedByRingerMode;
    /**
     * The three allow flags mirror the consolidated notification policy: whether alarms, media and
     * ringer sounds may sound in priority-only mode. The receiver refreshes them when the policy
     * changes.
     */
    public boolean mAllowAlarms;
    public boolean mAllowMedia;
    public boolean mAllowRinger;
    public final Callback mCallback;
    public final Context mContext;
    /**
     * True for the ring and notification streams, which follow the ringer mode.
     */
    public final boolean mNotificationOrRing;
    public final NotificationManager mNotificationManager;
    public NotificationManager.Policy mNotificationPolicy;
    public final boolean mPlaySample;
    public VolumeSamplePlayer mSamplePlayer;
    public final boolean mRingerModeAffectsAlarmFeatureEnabled;
    /**
     * Cached ringer mode, read and refreshed only for ring and notification streams.
     */
    public int mRingerMode;
    public boolean mStarted;
    public int mZenMode;
    /**
     * Set when a slider move unmutes a ring or notification stream. Volume snapshots are dropped
     * until the ringer-mode broadcast clears it.
     */
    public boolean mWaitingForRingerModeUpdate = false;
    public final InlineSliderVolumizer$Receiver mReceiver = new InlineSliderVolumizer$Receiver(this);
    public int mLastAudibleStreamVolume;
    /**
     * Latest slider value, or -1 before the first one, in which case updatePreferenceValue falls
     * back to mOriginalStreamVolume.
     */
    public int mLastProgress = -1;
    public int mVolumeGroupId;
    public boolean mMuted;
    public final int mOriginalStreamVolume;
    public final int mMinStreamVolume;
    public final int mMaxStreamVolume;
    /**
     * Background handler made in start(); it is null until start() runs.
     */
    public Handler mHandler;
    public final UiHandler mUiHandler = new UiHandler(this);
    public final VolumeSampleProvider mVolumeSampleProvider;
    public InlineSlider mInlineSlider;
    public final Handler mVolumeHandler = new InlineSliderVolumizer$VolumeHandler(this);
    final AudioManager.VolumeGroupCallback mVolumeGroupCallback = new InlineSliderVolumizer$1(this);
    public InlineSliderVolumizer$Observer mVolumeObserver;
    /**
     * Set when a slider move unmutes the stream. Snapshots reporting volume 0 are then dropped
     * until one reports a positive volume.
     */
    public boolean mWaitingForProgressUpdate = false;

    public InlineSliderVolumizer(Context context, int streamType, Callback inlineSliderVolumizerCallback, NotificationManager notificationManager, AudioManager audioManager, Supplier supplier) {
        VolumeSamplePlayer samplePlayer;
        this.mContext = context;
        this.mAudioManager = audioManager;
        this.mAudioProductStrategiesSupplier = supplier;
        this.mNotificationManager = notificationManager;
        NotificationManager.Policy consolidatedNotificationPolicy = notificationManager.getConsolidatedNotificationPolicy();
        this.mNotificationPolicy = consolidatedNotificationPolicy;
        int priorityCategories = consolidatedNotificationPolicy.priorityCategories;
        this.mAllowAlarms =
                (priorityCategories & NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS) != 0;
        this.mAllowMedia =
                (priorityCategories & NotificationManager.Policy.PRIORITY_CATEGORY_MEDIA) != 0;
        this.mAllowRinger = !ZenModeConfig.areAllPriorityOnlyRingerSoundsMuted(consolidatedNotificationPolicy);
        this.mStreamType = streamType;
        this.mAffectedByRingerMode = audioManager.isStreamAffectedByRingerMode(streamType);
        boolean notificationOrRing = true;
        // The ring and notification streams follow the ringer mode.
        if (streamType != AudioManager.STREAM_RING) {
            if (streamType != AudioManager.STREAM_NOTIFICATION) {
                notificationOrRing = false;
            }
        }
        this.mNotificationOrRing = notificationOrRing;
        if (notificationOrRing) {
            this.mRingerMode = audioManager.getRingerModeInternal();
        }
        this.mZenMode = notificationManager.getZenMode();
        // A volume group is resolved only when strategies exist; otherwise mVolumeGroupId keeps
        // its default.
        if (hasAudioProductStrategies()) {
            this.mVolumeGroupId = getVolumeGroupIdForLegacyStreamType(streamType);
        }
        this.mMinStreamVolume = audioManager.getStreamMinVolumeInt(streamType);
        this.mMaxStreamVolume = audioManager.getStreamMaxVolume(streamType);
        this.mCallback = inlineSliderVolumizerCallback;
        this.mOriginalStreamVolume = audioManager.getStreamVolume(streamType);
        this.mLastAudibleStreamVolume = audioManager.getLastAudibleStreamVolume(streamType);
        this.mMuted = audioManager.isStreamMute(streamType);
        this.mPlaySample = true;
        VolumeSampleProvider volumeSampleProvider = new VolumeSampleProvider();
        TypedValue defaultSample = new TypedValue();
        context.getResources().getValue(com.google.android.apps.wearable.settings.R.raw.config_volumeSampleDefault, defaultSample, true);
        TypedValue maxVolumeSample = new TypedValue();
        context.getResources().getValue(com.google.android.apps.wearable.settings.R.raw.config_volumeSampleMaxVolume, maxVolumeSample, true);
        // The sound pool player is only used when both sample sounds are configured
        boolean useSoundPool = (defaultSample.data == 0 || maxVolumeSample.data == 0) ? false : true;
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setInternalLegacyStreamType(streamType).build();
        // Alarm and accessibility samples only bypass mute, while other streams also bypass the
        // interruption policy.
        AudioAttributes attributes = builder.setFlags((streamType != AudioManager.STREAM_ALARM
                        && streamType != AudioManager.STREAM_ACCESSIBILITY)
                ? AudioAttributes.FLAG_BYPASS_INTERRUPTION_POLICY | AudioAttributes.FLAG_BYPASS_MUTE
                : AudioAttributes.FLAG_BYPASS_MUTE).build();
        if (useSoundPool) {
            // The pool is limited to one concurrent stream, and both sound ids start at -1.
            SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
            SoundPoolSamplePlayer soundPoolSamplePlayer = new SoundPoolSamplePlayer();
            soundPoolSamplePlayer.mContext = context;
            soundPoolSamplePlayer.mSoundPool = soundPool;
            samplePlayer = soundPoolSamplePlayer;
            soundPoolSamplePlayer.mDefaultSampleSoundId = -1;
            soundPoolSamplePlayer.mMaxVolumeSampleSoundId = -1;
        } else {
            RingtoneFactory ringtoneFactory = new RingtoneFactory();
            samplePlayer = new RingtoneSamplePlayer(context, streamType, attributes, ringtoneFactory);
        }
        // The fences order the player store before the provider is published, because the handler
        // thread later reads mVolumeSampleProvider.mVolumeSamplePlayer when it handles message 3.
        VarHandle.storeStoreFence();
        volumeSampleProvider.mVolumeSamplePlayer = samplePlayer;
        VarHandle.storeStoreFence();
        this.mVolumeSampleProvider = volumeSampleProvider;
        this.mRingerModeAffectsAlarmFeatureEnabled = context.getResources().getBoolean(com.android.internal.R.bool.config_audio_ringer_mode_affects_alarm_stream);
    }

    public final boolean hasAudioProductStrategies() {
        List list = (List) this.mAudioProductStrategiesSupplier.get();
        return (list == null || list.isEmpty()) ? false : true;
    }

    public final int getVolumeGroupIdForLegacyStreamType(int streamType) {
        // Resolution order: the first strategy that maps the legacy stream to a group wins.
        // Failing that, the first strategy whose default attributes map to a group wins. Otherwise
        // the result is -1. The supplier must return a non-null list here.
        Iterator it = ((List) this.mAudioProductStrategiesSupplier.get()).iterator();
        while (it.hasNext()) {
            int volumeGroupIdForLegacyStreamType = ((AudioProductStrategy) it.next()).getVolumeGroupIdForLegacyStreamType(streamType);
            if (volumeGroupIdForLegacyStreamType != -1) {
                return volumeGroupIdForLegacyStreamType;
            }
        }
        return ((Integer) ((List) this.mAudioProductStrategiesSupplier.get()).stream().map(new InlineSliderVolumizer$$ExternalSyntheticLambda0()).filter(new InlineSliderVolumizer$$ExternalSyntheticLambda1()).findFirst().orElse(-1)).intValue();
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what == 1) {
                if (this.mPlaySample) {
                    boolean samplePlaying;
                    // The player field is read under the instance lock because postStartSample
                    // reads it from the caller's thread.
                    synchronized (this) {
                        samplePlaying = true;
                        if (this.mSamplePlayer == null || !this.mSamplePlayer.isSamplePlaying()) {
                            samplePlaying = false;
                        }
                    }
                    // A sample that is already playing is left to finish rather than restarted.
                    if (!samplePlaying) {
                        Callback inlineSliderVolumizerCallback = this.mCallback;
                        if (inlineSliderVolumizerCallback != null) {
                            inlineSliderVolumizerCallback.onSampleStarting(this);
                        }
                        synchronized (this) {
                            if (this.mSamplePlayer != null) {
                                try {
                                    // Plays the max-volume sound when the stream sits at its
                                    // maximum and the default sound otherwise. Playback errors are
                                    // logged, not thrown.
                                    this.mSamplePlayer.play(this.mAudioManager.getStreamVolume(this.mStreamType) == this.mMaxStreamVolume ? VolumeSamplePlayer$SoundType.MAX_VOLUME : VolumeSamplePlayer$SoundType.DEFAULT);
                                } catch (Throwable th) {
                                    Log.w("InlineSliderVolumizer", "Error playing ringtone, stream " + this.mStreamType, th);
                                }
                            }
                        }
                    }
                    return true;
                }
            } else if (what == 2) {
                if (this.mPlaySample) {
                    synchronized (this) {
                        VolumeSamplePlayer volumeSamplePlayer = this.mSamplePlayer;
                        if (volumeSamplePlayer != null) {
                            volumeSamplePlayer.stop();
                        }
                    }
                    return true;
                }
            } else if (what != 3) {
                Log.e("InlineSliderVolumizer", "invalid InlineSliderVolumizer message: ".concat(String.valueOf(message.what)));
                return true;
            } else if (this.mPlaySample) {
                synchronized (this) {
                    // start() sends this message first, so play and stop messages that follow find
                    // mSamplePlayer set. Before it runs, they see null and do nothing.
                    VolumeSamplePlayer providedPlayer = this.mVolumeSampleProvider.mVolumeSamplePlayer;
                    this.mSamplePlayer = providedPlayer;
                    providedPlayer.load();
                }
                return true;
            }
            return true;
        }
        boolean muted = this.mMuted;
        int lastProgress = this.mLastProgress;
        // A muted stream is unmuted before its level is set if the slider is above zero. An
        // unmuted stream at zero is muted instead.
        if (muted) {
            if (lastProgress > 0) {
                if (this.mNotificationOrRing) {
                    // The receiver clears this when the ringer-mode broadcast arrives.
                    this.mWaitingForRingerModeUpdate = true;
                }
                // Moving the alarm stream while the ringer is not normal stores 0 as the global
                // mute-with-ringer preference.
                if (this.mStreamType == AudioManager.STREAM_ALARM
                        && this.mRingerModeAffectsAlarmFeatureEnabled
                        && this.mAudioManager.getRingerModeInternal() != AudioManager.RINGER_MODE_NORMAL) {
                    Settings.Global.putInt(this.mContext.getContentResolver(), "mute_alarm_stream_with_ringer_mode_user_preference", 0);
                }
                // Raised before unmuting so that snapshots still reporting 0 cannot pull the
                // slider back to zero.
                this.mWaitingForProgressUpdate = true;
                this.mAudioManager.adjustStreamVolume(this.mStreamType, AudioManager.ADJUST_UNMUTE, 0);
            }
        } else if (lastProgress == 0) {
            this.mAudioManager.adjustStreamVolume(this.mStreamType, AudioManager.ADJUST_MUTE, 0);
        }
        // Runs in every case, including writing 0 after a mute.
        this.mAudioManager.setStreamVolume(this.mStreamType, this.mLastProgress,
                AudioManager.FLAG_SHOW_UI_WARNINGS);
        return true;
    }

    @Override // com.google.android.clockwork.systemui.InlineSlider.Listener
    public final void onMaxValueRepeated() {
        postStartSample();
    }

    @Override // com.google.android.clockwork.systemui.InlineSlider.Listener
    public final void onValueChanged(int progress) {
        if (this.mStarted) {
            this.mLastProgress = progress;
            // Removing pending message 0 coalesces rapid moves into one volume write that uses the
            // latest mLastProgress.
            this.mHandler.removeMessages(0);
            Handler handler = this.mHandler;
            handler.sendMessage(handler.obtainMessage(0));
        }
        Callback inlineSliderVolumizerCallback = this.mCallback;
        if (inlineSliderVolumizerCallback != null) {
            inlineSliderVolumizerCallback.onProgressChanged();
        }
        postStartSample();
    }

    public final void postStartSample() {
        if (!this.mStarted) {
            return;
        }
        // Only the newest play request stays queued.
        this.mHandler.removeMessages(1);
        Handler handler = this.mHandler;
        Message obtainMessage = handler.obtainMessage(1);
        long delay = 0;
        synchronized (this) {
            VolumeSamplePlayer volumeSamplePlayer = this.mSamplePlayer;
            // While a sample is playing, the request waits one second. If the sample is still
            // playing then, handleMessage skips the play.
            if (volumeSamplePlayer != null && volumeSamplePlayer.isSamplePlaying()) {
                delay = 1000;
            }
        }
        handler.sendMessageDelayed(obtainMessage, delay);
    }

    public final void postStopSample() {
        if (!this.mStarted) {
            return;
        }
        // Drops any pending play request so it cannot start after the stop.
        this.mHandler.removeMessages(1);
        this.mHandler.removeMessages(2);
        Handler handler = this.mHandler;
        handler.sendMessage(handler.obtainMessage(2));
    }

    public final void setInlineSlider(InlineSlider inlineSlider) {
        // Must be set before updatePreferenceValue runs, since that method dereferences
        // mInlineSlider.
        this.mInlineSlider = inlineSlider;
        // The minimum step is shown only for streams whose minimum volume is above zero.
        inlineSlider.setShowMinimumIncrement(this.mMinStreamVolume != 0);
        inlineSlider.setMinValue(this.mMinStreamVolume);
        inlineSlider.setMaxValue(this.mMaxStreamVolume);
        updatePreferenceValue();
        inlineSlider.setOnSliderChangeListener(this);
    }

    public final void start() {
        if (this.mStarted) {
            return;
        }
        this.mStarted = true;
        // Each start creates a new thread, and stop quits its looper.
        HandlerThread handlerThread = new HandlerThread("InlineSliderVolumizer.CallbackHandler");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), this);
        this.mHandler = handler;
        // Queued first so the sample player is loaded before any play or stop message on this
        // thread.
        handler.sendEmptyMessage(3);
        this.mVolumeObserver = new InlineSliderVolumizer$Observer(this, this.mHandler);
        // Observes this stream's volume entry in the system settings, and onChange runs on the
        // background handler.
        this.mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.VOLUME_SETTINGS_INT[this.mStreamType]), false, this.mVolumeObserver);
        this.mReceiver.setListening(true);
        if (hasAudioProductStrategies() && this.mVolumeGroupId != -1) {
            // Runnable::run delivers group callbacks directly on the notifying thread, and
            // InlineSliderVolumizer$1 forwards them to mVolumeHandler.
            this.mAudioManager.registerVolumeGroupCallback(Runnable::run, this.mVolumeGroupCallback);
            updateSlider();
        }
    }

    public final void stop() {
        if (!this.mStarted) {
            return;
        }
        // Must come before mStarted is cleared, because postStopSample does nothing once it is
        // false.
        postStopSample();
        this.mStarted = false;
        this.mContext.getContentResolver().unregisterContentObserver(this.mVolumeObserver);
        this.mReceiver.setListening(false);
        if (hasAudioProductStrategies() && this.mVolumeGroupId != -1) {
            this.mAudioManager.unregisterVolumeGroupCallback(this.mVolumeGroupCallback);
        }
        // Requires setInlineSlider to have run.
        this.mInlineSlider.setOnSliderChangeListener(null);
        // quitSafely still delivers messages that are already due, so the stop queued above runs
        // before the thread ends.
        this.mHandler.getLooper().quitSafely();
        this.mVolumeObserver = null;
    }

    /**
     * Example: in priority-only mode with alarms not allowed, the alarm stream is disabled and
     * shows its last audible volume.
     */
    public final void updatePreferenceValue() {
        // True when Do Not Disturb silences this stream
        boolean zenBlocked = true;
        // Alarms-only mode blocks ring and notification, and no-interruptions mode blocks every
        // stream. Priority-only mode blocks alarms, media or ring and notification when their
        // category is not allowed.
        if (!(this.mNotificationOrRing && this.mZenMode == Settings.Global.ZEN_MODE_ALARMS)) {
            int zenMode = this.mZenMode;
            if (zenMode != Settings.Global.ZEN_MODE_NO_INTERRUPTIONS) {
                if (zenMode != Settings.Global.ZEN_MODE_IMPORTANT_INTERRUPTIONS
                        || ((this.mAllowAlarms || this.mStreamType != AudioManager.STREAM_ALARM)
                        && ((this.mAllowMedia || this.mStreamType != AudioManager.STREAM_MUSIC)
                        && (this.mAllowRinger || (this.mStreamType != AudioManager.STREAM_RING
                        && this.mStreamType != AudioManager.STREAM_NOTIFICATION))))) {
                    zenBlocked = false;
                }
            }
        }
        this.mInlineSlider.setEnabled(!zenBlocked);
        if (zenBlocked) {
            this.mInlineSlider.setValue(this.mLastAudibleStreamVolume);
        } else if (this.mNotificationOrRing && this.mRingerMode == AudioManager.RINGER_MODE_VIBRATE) {
            this.mInlineSlider.setValue(0);
        } else if (this.mMuted) {
            this.mInlineSlider.setValue(0);
        } else {
            InlineSlider inlineSlider = this.mInlineSlider;
            int value = this.mLastProgress;
            // mLastProgress stays -1 until the first slider move or snapshot. For example, with an
            // original volume of 5 the slider shows 5.
            if (value <= -1) {
                value = this.mOriginalStreamVolume;
            }
            inlineSlider.setValue(value);
        }
        // The notification stream is enabled only in normal ringer mode, whatever the zen result.
        if (this.mStreamType == AudioManager.STREAM_NOTIFICATION) {
            this.mInlineSlider.setEnabled(this.mRingerMode == AudioManager.RINGER_MODE_NORMAL);
        }
    }

    /**
     * Takes a fresh snapshot from AudioManager and posts it to UiHandler with the same filters as
     * UiHandler.postUpdateSlider. It is called from the receiver, the observer, the volume handler
     * and start(), which can run on different threads.
     */
    public final void updateSlider() {
        if (this.mInlineSlider == null || this.mAudioManager == null) {
            return;
        }
        int streamVolume = this.mAudioManager.getStreamVolume(this.mStreamType);
        int lastAudibleStreamVolume = this.mAudioManager.getLastAudibleStreamVolume(this.mStreamType);
        boolean isStreamMute = this.mAudioManager.isStreamMute(this.mStreamType);
        UiHandler uiHandler = this.mUiHandler;
        // Snapshots are dropped while a ring or notification stream waits for the ringer mode
        // after an unmute, and while a snapshot reports 0 before the unmuted volume shows.
        if (uiHandler.owner.mNotificationOrRing && uiHandler.owner.mWaitingForRingerModeUpdate) {
            return;
        }
        if (streamVolume == 0 && uiHandler.owner.mWaitingForProgressUpdate) {
            return;
        }
        if (streamVolume > 0) {
            uiHandler.owner.mWaitingForProgressUpdate = false;
        }
        // Only the newest snapshot stays queued.
        uiHandler.removeMessages(1);
        uiHandler.obtainMessage(1, streamVolume, lastAudibleStreamVolume, Boolean.valueOf(isStreamMute)).sendToTarget();
    }
}
