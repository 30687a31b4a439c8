/*
 * Interface with no declared methods, implemented by DefaultProtectedBroadcastSender.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

public interface ProtectedBroadcastSender {
}
