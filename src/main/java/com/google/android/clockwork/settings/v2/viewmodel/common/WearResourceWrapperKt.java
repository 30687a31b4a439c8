package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.Context;
import android.content.res.Resources;

import com.android.clockwork.common.WearResourceUtil;

public final class WearResourceWrapperKt {
  /**
   * Returns the override whenever one is set, bypassing the context entirely; otherwise the
   * wearable resources for the context.
   */
  public static final Resources getWearResourcesOrNull(Context context) {
    Resources resourcesForTesting = WearResourceWrapper.resourcesForTesting;
    return resourcesForTesting == null ? WearResourceUtil.getWearableResources(context) : resourcesForTesting;
  }
}
