package com.google.android.gms.wearable.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zzbb;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.zzbpl;
import com.google.android.gms.internal.zzbpn;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class zzdi extends zzaw {
    public final zzdo zza;

    public zzdi(zzdo channelInfo, zzbb clientKey) {
        super(clientKey);
        this.zza = (zzdo) Objects.requireNonNull(channelInfo);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzdn(status, null);
    }

    @Override
    public final void doExecute(Api.Client client) {
        BaseGmsClient gmsClient = (zzsj) client;
        String token = this.zza.zza;
        zzdz callbacks = new zzdz();
        zzbpl service = (zzml) gmsClient.getService();
        zzcw resultHolder = new zzcw();
        zzrh callback = new zzrh(this);
        callback.zza = callbacks;
        callback.zzb = resultHolder;
        // Orders both field stores on the callback before it is published through the parcel.
        VarHandle.storeStoreFence();
        Parcel parcel = service.zzdI();
        zzbpn.zzj(parcel, callback);
        zzbpn.zzj(parcel, callbacks);
        parcel.writeString(token);
        service.zzdK(parcel, 35);
    }
}
