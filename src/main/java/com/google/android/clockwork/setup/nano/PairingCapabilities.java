/*
 * Declares an empty interface; the WearPairingCapabilities types share its name as prefix.
 */
package com.google.android.clockwork.setup.nano;

public interface PairingCapabilities {}
