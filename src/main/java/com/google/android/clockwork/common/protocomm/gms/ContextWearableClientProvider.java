/*
 * Implements the marker provider interface by keeping the setup service passed in at construction.
 */
package com.google.android.clockwork.common.protocomm.gms;

import com.google.android.clockwork.setup.common.setup.wearable.SetupService;

/** {@link WearableClientProvider} which holds a {@link SetupService}. */
public class ContextWearableClientProvider implements WearableClientProvider {
  /**
   * Public and non-final, so callers may reassign it.
   */
  public SetupService mContext;

  public ContextWearableClientProvider(SetupService context) {
    mContext = context;
  }
}
