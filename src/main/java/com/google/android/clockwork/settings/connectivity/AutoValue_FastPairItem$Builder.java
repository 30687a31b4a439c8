package com.google.android.clockwork.settings.connectivity;

import android.graphics.Bitmap;

/**
 * Mutable holder for icon, name and account key; all three start null.
 */
final class AutoValue_FastPairItem$Builder extends FastPairItem.Builder {
    public byte[] accountKey;
    public Bitmap icon;
    public String name;

    public AutoValue_FastPairItem$Builder() {
    }
}
