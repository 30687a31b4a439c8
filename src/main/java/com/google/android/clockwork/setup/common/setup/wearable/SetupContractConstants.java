/*
 * Defines two content URIs under the same authority for reading and watching setup state.
 */
package com.google.android.clockwork.setup.common.setup.wearable;

import android.net.Uri;

/** Constants used for interacting with setup contract. */
public class SetupContractConstants {
  /**
   * Queried for the status row by DefaultSetupProvider and matched by SetupStatusObserver to
   * filter change notifications.
   */
  public static final Uri STATUS_URI =
      new Uri.Builder()
          .scheme("content").authority("com.google.android.wearable.setup")
          .path("status")
          .build();
  public static final Uri CURRENT_TIME_SYNCED_URI =
      new Uri.Builder()
          .scheme("content").authority("com.google.android.wearable.setup")
          .path("current_time_synced")
          .build();
}
