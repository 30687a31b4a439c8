/*
 * Runs one task-based API call against a client connection and settles its TaskCompletionSource.
 * run passes the connection's zzc and the task source to the wrapped method's accept. Remote and
 * runtime failures become task exceptions, but a dead binder is rethrown without being reported.
 * The required features and the zzc flag come straight from the zzda wrapper.
 * trackAsInProgressCall records the task in the in-progress map and attaches a listener for when
 * it completes.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.lang.invoke.VarHandle;

public final class TaskCallRunner extends zzc {
	public zzda method;
	public ApiExceptionMapper exceptionMapper;
	public TaskCompletionSource taskSource;

	public TaskCallRunner(int priority) {
		super(priority);
	}

	@Override
	public final void reportFailure(Status status) {
		ApiExceptionMapper mapper = exceptionMapper;
		TaskCompletionSource taskSource = this.taskSource;
		// getClass acts as a null check on the mapper. A status with a non-null zzc becomes a
		// ResolvableApiException; any other becomes an ApiException.
		mapper.getClass();
		taskSource.trySetException(status.zzc != null ? new ResolvableApiException(status) : new ApiException(status));
	}

	@Override
	public final void reportFailure(Exception exception) {
		taskSource.trySetException(exception);
	}

	@Override
	public final int zza(GoogleApiManager$ClientConnection clientConnection) {
		// Dereferences method, so a missing method fails here; otherwise the result is always 0.
		method.getClass();
		return 0;
	}

	@Override
	public final Feature[] zzd(GoogleApiManager$ClientConnection clientConnection) {
		return method.zza$1;
	}

	@Override
	public final boolean zzc(GoogleApiManager$ClientConnection clientConnection) {
		return method.zzb;
	}

	@Override
	public final void run(GoogleApiManager$ClientConnection clientConnection) throws DeadObjectException {
		try {
			zzda methodWrapper = method;
			methodWrapper.zza.zza.accept(clientConnection.zzc, taskSource);
		} catch (DeadObjectException deadObjectException) {
			throw deadObjectException;
		} catch (RemoteException remoteException) {
			reportFailure(ApiCallRunner.zzf(remoteException));
		} catch (RuntimeException runtimeException) {
			reportFailure(runtimeException);
		}
	}

	@Override
	public final void trackAsInProgressCall(ConnectionlessInProgressCalls inProgressCalls, boolean firstConnection) {
		TaskCompletionSource taskCompletionSource = taskSource;
		// Maps the task source to whether this was the first connection. The listener created
		// below gets both the source and the map and is attached to the task on the main thread.
		inProgressCalls.zzb.put(taskCompletionSource, Boolean.valueOf(firstConnection));
		com.google.android.gms.tasks.zzw task = taskCompletionSource.zza;
		zzab listener = new zzab();
		listener.zza = taskCompletionSource;
		listener.zzb = inProgressCalls;
		
		// Keeps the listener's field writes ordered before it is registered on the task.
		VarHandle.storeStoreFence();
		task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
	}
}
