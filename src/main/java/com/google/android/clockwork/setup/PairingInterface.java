/*
 * Declares an empty interface, with no methods for implementers to provide.
 */
package com.google.android.clockwork.setup;

public interface PairingInterface {}
