/*
 * Binder stub for the IStatusCallback interface. It reads a Status from transaction code 1 and
 * passes it to the subclass's onResult.
 */
package com.google.android.gms.common.api.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbpm;
import com.google.android.gms.internal.zzbpn;

public abstract class StatusCallbackStub extends zzbpm {
	public StatusCallbackStub() {
		super("com.google.android.gms.common.api.internal.IStatusCallback");
	}

	public abstract void onResult(Status status);

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
		// Any other code returns false, so this stub leaves it unhandled.
		if (code == 1) {
			Status status = (Status) zzbpn.zza(data, Status.CREATOR);
			zzbpn.zze(data);
			onResult(status);
			return true;
		}
		return false;
	}
}
