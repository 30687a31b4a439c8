package com.google.android.clockwork.settings.connectivity.cellular;

import android.telephony.euicc.EuiccManager;
import android.util.Log;

import com.google.common.util.concurrent.SettableFuture;

import java.util.Map;

/** A client that wraps a number of eSIM APIs. */
public class EuiccClient {
  private static final String TAG = "WearSettings_esim";

  /**
   * One pending future per subscription id for each operation.
   */
  public Map<Integer, SettableFuture<EsimProfileModel$Result>> mDeleteProfileFutures;
  public EuiccManager mEuiccManager;
  public Map<Integer, SettableFuture<EsimProfileModel$Result>> mRenameFutures;
  public Map<Integer, SettableFuture<EsimProfileModel$Result>> mSwitchSubscriptionFutures;

  /** Completes and forgets the pending future of the given subscription, if any. */
  public static void handleAction(
      int subId,
      EsimProfileModel$Result result,
      Map<Integer, SettableFuture<EsimProfileModel$Result>> futures) {
    // Removed before completion, so a repeated or unknown response finds nothing and is ignored.
    SettableFuture<EsimProfileModel$Result> future = futures.get(subId);
    futures.remove(subId);
    if (future != null) {
      Log.d(TAG, "[Euicc] Handle action: done " + future);
      future.set(result);
    }
  }
}
