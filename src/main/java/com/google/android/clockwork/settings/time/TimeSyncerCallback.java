/*
 * Reports a sync outcome: onSuccess, or onFailure with an Integer result.
 */
package com.google.android.clockwork.settings.time;

public interface TimeSyncerCallback {
  void onSuccess();

  void onFailure(Integer result);
}
