/*
 * Pixel Watch implementation of the protected broadcast sender interface that carries only an
 * Android context field.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.common;

import android.content.Context;

import com.google.android.clockwork.settings.v2.viewmodel.common.ProtectedBroadcastSender;

/** Platform-specific implementation of [ProtectedBroadcastSender] for Pixel Watch. */
public final class AsUserBroadcastSender implements ProtectedBroadcastSender {
  public Context context;
}
