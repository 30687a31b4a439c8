/*
 * Observes content changes and, for the status URI only, reads the current status once from the
 * provider and passes it to each of the provider's listeners in list order. The handler given to
 * the constructor decides the thread onChange runs on.
 */
package com.google.android.clockwork.setup.common.setup.wearable;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.google.android.clockwork.setup.common.setup.comm.SetupProvider$Listener;

/** Forwards setup status changes to the provider's listeners. */
class SetupStatusObserver extends ContentObserver {
  private final DefaultSetupProvider provider;

  public SetupStatusObserver(DefaultSetupProvider provider, Handler handler) {
    super(handler);
    this.provider = provider;
  }

  @Override
  public void onChange(boolean selfChange, Uri uri) {
    // Any other URI, or a null one, fails this equality check and is ignored.
    if (SetupContractConstants.STATUS_URI.equals(uri)) {
      int status = provider.getCurrentStatus();
      int size = provider.listeners.size();
      // The status is read once before the loop, so every listener gets the same value for one
      // change.
      for (int i = 0; i < size; i++) {
        SetupProvider$Listener listener = provider.listeners.get(i);
        listener.onStatusUpdated(status);
      }
    }
  }
}
