/*
 * Defines the value a Fast Pair preference shows: an account key, which also forms its preference
 * key, plus an icon bitmap and a display name; builder() returns the AutoValue builder.
 */
package com.google.android.clockwork.settings.connectivity;

import android.graphics.Bitmap;

public abstract class FastPairItem {
    public abstract byte[] accountKey();

    public abstract Bitmap icon();

    public abstract String name();

    public static Builder builder() {
        return new AutoValue_FastPairItem$Builder();
    }

    /** Sets the three values; build makes the item. */
    public abstract static class Builder {
        public abstract Builder setAccountKey(byte[] accountKey);

        public abstract Builder setIcon(Bitmap icon);

        public abstract Builder setName(String name);

        public abstract FastPairItem build();
    }
}
