/*
 * Wraps another input stream and forwards each overridden call to it. When a read hits end of
 * stream and a zzdc has been stored in zzb, it throws a ChannelIOException built from that event.
 * zzdq can write zzb while a reader is running, so the field is volatile and the reader sees the
 * latest event. zza must be set before any method is called.
 */
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.ChannelIOException;

import java.io.IOException;
import java.io.InputStream;

public final class zzdr extends InputStream {
    public InputStream zza;
    public volatile zzdc zzb;

    @Override
    public final int read(byte[] bArr) throws IOException {
        int read = this.zza.read(bArr);
        zzb(read);
        return read;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read = this.zza.read(bArr, i, i2);
        zzb(read);
        return read;
    }

    @Override
    public final int available() throws IOException {
        return this.zza.available();
    }

    @Override
    public final void close() throws IOException {
        this.zza.close();
    }

    @Override
    public final void mark(int i) {
        this.zza.mark(i);
    }

    @Override
    public final boolean markSupported() {
        return this.zza.markSupported();
    }

    @Override
    public final int read() throws IOException {
        int read = this.zza.read();
        zzb(read);
        return read;
    }

    @Override
    public final void reset() throws IOException {
        this.zza.reset();
    }

    @Override
    public final long skip(long j) throws IOException {
        return this.zza.skip(j);
    }

    // At end of stream, a recorded channel event is reported as an exception
    public final void zzb(int i) throws ChannelIOException {
        // Only -1, the end-of-stream value, triggers the check. A read that returns data or 0
        // passes through even when an event is stored.
        if (i == -1) {
            // The event is read once into a local, so the null check and the exception use the
            // same value.
            zzdc event = this.zzb;
            if (event != null) {
                throw new ChannelIOException(event.zza, event.zzb);
            }
        }
    }
}
