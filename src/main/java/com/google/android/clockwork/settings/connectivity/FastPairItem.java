package com.google.android.clockwork.settings.connectivity;

import android.graphics.Bitmap;

/**
 * A pairable entry: account key, icon and display name.
 */
public abstract class FastPairItem {
    public abstract byte[] accountKey();

    public abstract Bitmap icon();

    public abstract String name();
}
