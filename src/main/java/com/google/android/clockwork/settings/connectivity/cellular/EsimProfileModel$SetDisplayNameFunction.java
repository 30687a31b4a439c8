/*
 * Used as the step after an earlier operation: when that result succeeded, it writes the given
 * display name for the model's subscription, marked as user input, and it always passes the same
 * result through unchanged.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.telephony.SubscriptionManager;

import com.google.common.base.Function;

/** Sets the display name of the subscription when the preceding operation succeeded. */
public final class EsimProfileModel$SetDisplayNameFunction
    implements Function<EsimProfileModel$Result, EsimProfileModel$Result> {
  /**
   * Both fields must be assigned before apply runs, because apply dereferences model directly.
   */
  public EsimProfileModel model;
  public String displayName;

  @Override
  public final EsimProfileModel$Result apply(EsimProfileModel$Result result) {
    if (result.mSuccess) {
      model.mSubscriptionManager.setDisplayName(
          displayName,
          model.mSubscriptionInfo.getSubscriptionId(),
          SubscriptionManager.NAME_SOURCE_USER_INPUT);
    }
    return result;
  }
}
