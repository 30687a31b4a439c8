/*
 * Delivers one wearable channel event to the ChannelApi$ChannelListener held by a ListenerHolder,
 * choosing the callback by the event's integer type.
 */
package com.google.android.gms.common.api.internal;

import androidx.compose.ui.text.input.RecordingInputConnection$$ExternalSyntheticOutline0;

import com.google.android.gms.wearable.ChannelApi$ChannelListener;
import com.google.android.gms.wearable.internal.zzsz;

public final class ChannelEventRunnable implements Runnable {
	public ListenerHolder holder;
	public zzsz event;

	@Override
	public final void run() {
		ListenerHolder holder = this.holder;
		zzsz event = this.event;
		ListenerHolder$ListenerKey listenerKey = holder.zzb;
		// When the holder has no key, the event is dropped without any callback.
		if (listenerKey != null) {
			Object obj = listenerKey.zza;
			com.google.android.gms.wearable.internal.zzdd channelEvent = event.zza;
			// The key's object must be a ChannelListener, or this cast throws ClassCastException.
			ChannelApi$ChannelListener channelListener = (ChannelApi$ChannelListener) obj;
			// Types 1 to 4 map to opened, closed, input closed and output closed. Only types 2 to
			// 4 also pass zzc and zzd.
			switch (channelEvent.zzb) {
				case 1:
					channelListener.onChannelOpened(channelEvent.zza);
					return;
				case 2:
					channelListener.onChannelClosed(channelEvent.zza, channelEvent.zzc, channelEvent.zzd);
					return;
				case 3:
					channelListener.onInputClosed(channelEvent.zza, channelEvent.zzc, channelEvent.zzd);
					return;
				case 4:
					channelListener.onOutputClosed(channelEvent.zza, channelEvent.zzc, channelEvent.zzd);
					return;
				default:
					// Any other type reaches no listener method and only goes to the helper with
					// the text "Unknown type: ".
					RecordingInputConnection$$ExternalSyntheticOutline0.m(channelEvent.zzb, "Unknown type: ", "ChannelEventParcelable");
					return;
			}
		}
	}
}
