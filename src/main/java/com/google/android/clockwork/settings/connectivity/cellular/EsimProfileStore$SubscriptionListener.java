/*
 * Reacts to the platform's subscription-change callback by setting the store's dirty flag, so the
 * next read reloads the subscription map. It then notifies every registered profile listener, on
 * the executor the listener was registered with.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.telephony.SubscriptionManager;
import android.util.Log;

/** Marks the store's subscriptions as changed and notifies its listeners. */
class EsimProfileStore$SubscriptionListener extends SubscriptionManager.OnSubscriptionsChangedListener {
  private static final String TAG = "WearSettings_esim";

  public final EsimProfileStore store;

  public EsimProfileStore$SubscriptionListener(EsimProfileStore store) {
    this.store = store;
  }

  @Override
  public final void onSubscriptionsChanged() {
    Log.d(TAG, "[store] onSubscriptionsChanged");
    store.mSubscriptionsChanged = true;
    for (EsimProfileStore$ProfileChangedListener listener : store.mProfileChangedListeners) {
      listener.onProfilesChanged();
    }
  }
}
