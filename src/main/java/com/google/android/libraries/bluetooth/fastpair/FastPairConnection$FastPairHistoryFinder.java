/*
 * History lookup where isInPairedHistory answers false for every address, null included.
 */
package com.google.android.libraries.bluetooth.fastpair;

final class FastPairConnection$FastPairHistoryFinder {

    public byte[] getExistingAccountKey() {
        throw null;
    }

    public boolean isInPairedHistory(String address) {
        return false;
    }
}
