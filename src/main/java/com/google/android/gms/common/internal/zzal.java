/*
 * Handles message 1, a timeout, and message 0, a release, for records in zza.zzb keyed by the
 * message's config. Each lookup and change locks that map.
 */
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class zzal implements Handler.Callback {
    public zzan zza;

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                // Any other code returns false, so the Handler processes the message itself.
                return false;
            }
            zzan supervisor = this.zza;
            synchronized (supervisor.zzb) {
				GmsClientSupervisor$ConnectionStatusConfig config = (GmsClientSupervisor$ConnectionStatusConfig) message.obj;
				zzak record = (zzak) supervisor.zzb.get(config);
				if (record != null) {
                    // Only a record in state 3 is disconnected; in any other case the message
                    // still counts as handled.
                    if (record.zzc == 3) {
                        Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(config)), new Exception());
                        ComponentName componentName = record.zzg;
                        if (componentName == null) {
                            config.getClass();
                            componentName = null;
                        }
                        if (componentName == null) {
                            // When no component is stored, one is built from config.zzb with the
                            // class name unknown; checkNotNull fails if zzb is null.
                            String name = config.zzb;
                            Preconditions.checkNotNull(name);
                            componentName = new ComponentName(name, "unknown");
                        }
                        record.onServiceDisconnected(componentName);
                    }
                }
            }
            return true;
        }
        zzan supervisor = this.zza;
        synchronized (supervisor.zzb) {
            GmsClientSupervisor$ConnectionStatusConfig config = (GmsClientSupervisor$ConnectionStatusConfig) message.obj;
            zzak record = (zzak) supervisor.zzb.get(config);
            if (record != null) {
                if (record.zzb.isEmpty()) {
                    if (record.zzd) {
                        GmsClientSupervisor$ConnectionStatusConfig key = record.zzf;
                        zzan recordSupervisor = record.zza;
                        // Any queued timeout for this key is dropped before unbinding so that it
                        // does not fire afterwards, and the record is then marked state 2.
                        recordSupervisor.zzd.removeMessages(1, key);
                        recordSupervisor.zzf.unbindService(recordSupervisor.zzc, record);
                        record.zzd = false;
                        record.zzc = 2;
                    }
                    // The record is removed whenever its zzb is empty, even if zzd was already
                    // false.
                    supervisor.zzb.remove(config);
                }
            }
        }
        return true;
    }
}
