package com.google.android.clockwork.setup;

/** Pairing advertisers start advertising on the watch. */
public interface PairingAdvertiser {
}
