/*
 * Holds one shared instance and a static Resources slot that starts null; the instance method
 * setResourcesForTesting writes that slot.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.res.Resources;

public final class WearResourceWrapper {
  public static final WearResourceWrapper INSTANCE = new WearResourceWrapper();

  public static Resources resourcesForTesting;

  private WearResourceWrapper() {
  }

  public final void setResourcesForTesting(Resources resources) {
    resourcesForTesting = resources;
  }
}
