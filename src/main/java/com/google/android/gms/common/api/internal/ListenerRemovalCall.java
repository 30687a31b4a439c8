/*
 * Removes a listener, found by its ListenerHolder$ListenerKey, from a client connection's zzg map
 * and reports the outcome through a TaskCompletionSource. run calls removeListener and turns
 * failures into task exceptions. The zza, zzd and zzc checks each look the key up in the same map
 * first. When the key is absent, removeListener completes the task with Boolean.FALSE instead of
 * failing it.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.protobuf.IntArrayList$$ExternalSyntheticBUOutline0;

public final class ListenerRemovalCall extends zzc {
    public ListenerHolder$ListenerKey listenerKey;
    public TaskCompletionSource taskSource;

    public ListenerRemovalCall(int type) {
        super(type);
    }

    @Override
    public final int zza(GoogleApiManager$ClientConnection clientConnection) {
        // An absent key returns -1 without calling the helper.
        if (clientConnection.zzg.get(listenerKey) == null) {
            return -1;
        }
        IntArrayList$$ExternalSyntheticBUOutline0.m();
        return 0;
    }

    @Override
    public final Feature[] zzd(GoogleApiManager$ClientConnection clientConnection) {
        if (clientConnection.zzg.get(listenerKey) == null) {
            return null;
        }
        IntArrayList$$ExternalSyntheticBUOutline0.m();
        return null;
    }

    @Override
    public final void reportFailure(Exception exception) {
        this.taskSource.trySetException(exception);
    }

    @Override
    public final void reportFailure(Status status) {
        // Wraps the status, so the task fails with an ApiException that carries it.
        ApiException apiException = new ApiException(status);
        this.taskSource.trySetException(apiException);
    }

    @Override
    public final void run(GoogleApiManager$ClientConnection clientConnection) throws DeadObjectException {
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            removeListener(clientConnection);
        } catch (DeadObjectException deadObjectException) {
            reportFailure(ApiCallRunner.zzf(deadObjectException));
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            reportFailure(ApiCallRunner.zzf(remoteException));
        } catch (RuntimeException runtimeException) {
            reportFailure(runtimeException);
        }
    }

    @Override
    public final boolean zzc(GoogleApiManager$ClientConnection clientConnection) {
        if (clientConnection.zzg.get(listenerKey) == null) {
            return false;
        }
        IntArrayList$$ExternalSyntheticBUOutline0.m();
        return false;
    }

    public final void removeListener(GoogleApiManager$ClientConnection clientConnection) {
        // remove returns the previous value, so a non-null result means the key was registered,
        // and the method stops after the helper call.
        if (clientConnection.zzg.remove(this.listenerKey) != null) {
            IntArrayList$$ExternalSyntheticBUOutline0.m();
            return;
        }
        Boolean bool = Boolean.FALSE;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        com.google.android.gms.tasks.zzw task = taskCompletionSource.zza;
        // Under the task's lock, a task that is already complete is left unchanged. Otherwise it
        // is marked complete with FALSE.
        synchronized (task.zza) {
            if (task.zzc) {
                return;
            }
            task.zzc = true;
            task.zze = bool;
        }
        // Completion listeners are notified outside the lock, after the result has been recorded.
        task.zzb.zzb(task);
    }
}
