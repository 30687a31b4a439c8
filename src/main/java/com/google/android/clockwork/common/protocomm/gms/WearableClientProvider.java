/*
 * Declares a marker interface with no methods to implement.
 */
package com.google.android.clockwork.common.protocomm.gms;

public interface WearableClientProvider {}
