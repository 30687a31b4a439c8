/*
 * Holds a Fast Pair item's icon, name and account key, with equality, hashing and text form based
 * on content. The key array is compared, hashed and printed element by element rather than by
 * reference.
 */
package com.google.android.clockwork.settings.connectivity;

import android.graphics.Bitmap;

import java.util.Arrays;

final class AutoValue_FastPairItem extends FastPairItem {
    public byte[] accountKey;
    public Bitmap icon;
    public String name;

    public AutoValue_FastPairItem() {
    }

    @Override // com.google.android.clockwork.settings.connectivity.FastPairItem
    public final byte[] accountKey() {
        return this.accountKey;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FastPairItem)) {
            return false;
        }
        FastPairItem fastPairItem = (FastPairItem) obj;
        // Any FastPairItem with equal parts counts as equal; the field is read directly when the
        // other object is of this class, otherwise through accessor.
        return this.icon.equals(fastPairItem.icon()) && this.name.equals(fastPairItem.name()) && Arrays.equals(this.accountKey, fastPairItem instanceof AutoValue_FastPairItem ? ((AutoValue_FastPairItem) fastPairItem).accountKey : fastPairItem.accountKey());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds icon, name and key in that order, each step XOR then multiply by 1000003, so items
        // equal under equals get equal hashes.
        return ((((this.icon.hashCode() ^ 1000003) * 1000003) ^ this.name.hashCode()) * 1000003) ^ Arrays.hashCode(this.accountKey);
    }

    @Override // com.google.android.clockwork.settings.connectivity.FastPairItem
    public final Bitmap icon() {
        return this.icon;
    }

    @Override // com.google.android.clockwork.settings.connectivity.FastPairItem
    public final String name() {
        return this.name;
    }

    @Override // java.lang.Object
    public final String toString() {
        String arrays = Arrays.toString(this.accountKey);
        String str = this.name;
        // String.valueOf prints null for a missing icon instead of throwing.
        String valueOf = String.valueOf(this.icon);
        return "FastPairItem{icon=" + valueOf + ", name=" + str + ", accountKey=" + arrays + "}";
    }
}
