/*
 * Empty final class with no members or behavior of its own.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

public final class ProtectedBroadcastSender$DefaultImpls {
}
