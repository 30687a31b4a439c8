/*
 * Keeps the DefaultSystemInfoManager passed in by the caller in a public field and adds no methods
 * of its own.
 */
package com.google.android.clockwork.setup.common.setup.wearable;

import com.google.android.clockwork.settings.utils.DefaultSystemInfoManager;
import com.google.android.clockwork.setup.common.setup.comm.SystemInfoProvider;

/**
 * Implementation of {@link SystemInfoProvider} backed by a {@link DefaultSystemInfoManager}.
 */
public class WearableSystemInfoProvider implements SystemInfoProvider {
  public DefaultSystemInfoManager systemInfoManager;

  public WearableSystemInfoProvider(DefaultSystemInfoManager systemInfoManager) {
    this.systemInfoManager = systemInfoManager;
  }
}
