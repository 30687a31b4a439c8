package com.google.android.clockwork.common.protocomm.gms;

import com.google.android.clockwork.setup.common.setup.wearable.SetupService;

/** {@link WearableClientProvider} which holds a {@link SetupService}. */
public class ContextWearableClientProvider implements WearableClientProvider {
  /**
   * Public and never assigned in this class; whoever creates the provider must set it before use.
   */
  public SetupService mContext;
}
