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

public final class zzdh extends zzaw {
    public final zzdo zza;

    public zzdh(zzdo channelInfo, zzbb clientKey) {
        super(clientKey);
        this.zza = (zzdo) Objects.requireNonNull(channelInfo);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzdm(status, null);
    }

    @Override
    public final void doExecute(Api.Client client) {
        BaseGmsClient gmsClient = (zzsj) client;
        String token = this.zza.zza;
        zzdz callbacks = new zzdz();
        zzbpl service = (zzml) gmsClient.getService();
        zzrg callback = new zzrg(this);
        callback.zza = callbacks;
        // Orders the store of callbacks into callback.zza before the callback is published through
        // the parcel, so a thread that receives it sees that field already set.
        VarHandle.storeStoreFence();
        Parcel parcel = service.zzdI();
        zzbpn.zzj(parcel, callback);
        zzbpn.zzj(parcel, callbacks);
        parcel.writeString(token);
        service.zzdK(parcel, 34);
    }
}
