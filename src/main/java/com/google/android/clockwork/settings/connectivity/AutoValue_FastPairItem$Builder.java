/*
 * Mutable builder for FastPairItem: each setter stores its argument and returns this builder for
 * chaining, and build copies the three fields into a new AutoValue_FastPairItem.
 */
package com.google.android.clockwork.settings.connectivity;

import android.graphics.Bitmap;

final class AutoValue_FastPairItem$Builder extends FastPairItem.Builder {
    public byte[] accountKey;
    public Bitmap icon;
    public String name;

    public AutoValue_FastPairItem$Builder() {
    }

    @Override
    public final FastPairItem.Builder setAccountKey(byte[] accountKey) {
        this.accountKey = accountKey;
        return this;
    }

    @Override
    public final FastPairItem.Builder setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public final FastPairItem.Builder setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public final FastPairItem build() {
        // No field is checked, so an unset one stays null in the item.
        AutoValue_FastPairItem item = new AutoValue_FastPairItem();
        // The array reference is shared, not cloned, so later writes to it show in the item.
        item.accountKey = accountKey;
        item.icon = icon;
        item.name = name;
        return item;
    }
}
