package com.google.android.clockwork.settings.connectivity.cellular;

/** A listener for profile/subscription change. */
public interface EsimProfileStore$ProfileChangedListener {
  /**
   * Called after the store is marked stale. The next read through the store reloads.
   */
  void onProfilesChanged();
}
