package com.google.android.clockwork.telephony.views;

/**
 * Marker interface with no members; implementing it adds no methods.
 */
public interface Dismissible {
}
