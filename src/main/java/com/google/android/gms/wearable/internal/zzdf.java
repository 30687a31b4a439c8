/*
 * Sends one request to the service bound to the client, carrying a zzrb callback built around this
 * call and the string held in the zzdo passed to the constructor. The callback is written into the
 * parcel before the string, and the parcel is then sent through zzdK with 32. A failed call yields
 * the Status itself as its result.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zzbb;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.zzbpl;
import com.google.android.gms.internal.zzbpn;

import java.util.Objects;

public final class zzdf extends zzaw {
    public final zzdo zza;

    public zzdf(zzdo channelInfo, zzbb clientKey) {
        super(clientKey);
        this.zza = (zzdo) Objects.requireNonNull(channelInfo);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status itself implements Result, so no wrapper object is needed here.
        return status;
    }

    @Override
    public final void doExecute(Api.Client client) {
        BaseGmsClient gmsClient = (zzsj) client;
        String token = this.zza.zza;
        zzbpl service = (zzml) gmsClient.getService();
        zzrb callback = new zzrb(this);
        Parcel parcel = service.zzdI();
        zzbpn.zzj(parcel, callback);
        parcel.writeString(token);
        service.zzdK(parcel, 32);
    }
}
