/*
 * Result that pairs a required Status with an optional output stream. Release closes the stream if
 * there is one and discards any IOException, because Releasable.release declares no checked
 * exceptions.
 */
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class zzdn implements Releasable, Result {
    public final Status zza;
    public final OutputStream zzb;

    public zzdn(Status status, zzdu stream) {
        this.zza = (Status) Objects.requireNonNull(status);
        this.zzb = stream;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }

    @Override
    public final void release() {
        // The stream is null on failure results, such as the one zzdi builds.
        if (this.zzb != null) {
            try {
                this.zzb.close();
            } catch (IOException e) {
            }
        }
    }
}
