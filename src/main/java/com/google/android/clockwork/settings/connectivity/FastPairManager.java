/*
 * Declares an empty interface that FastPairManagerImpl implements.
 */
package com.google.android.clockwork.settings.connectivity;

public interface FastPairManager {
}
