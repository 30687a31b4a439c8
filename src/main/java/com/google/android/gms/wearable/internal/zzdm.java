/*
 * Result that pairs a required Status with an optional input stream. Release closes that stream if
 * there is one and discards any IOException, because Releasable.release declares no checked
 * exceptions.
 */
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class zzdm implements Releasable, Result {
    public final Status zza;
    public final InputStream zzb;

    public zzdm(Status status, zzdr stream) {
        this.zza = (Status) Objects.requireNonNull(status);
        this.zzb = stream;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }

    @Override
    public final void release() {
        // The stream is null on failure results, such as the one zzdh creates.
        if (this.zzb != null) {
            try {
                this.zzb.close();
            } catch (IOException e) {
            }
        }
    }
}
