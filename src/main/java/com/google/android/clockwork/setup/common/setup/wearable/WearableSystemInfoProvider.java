package com.google.android.clockwork.setup.common.setup.wearable;

import com.google.android.clockwork.settings.utils.DefaultSystemInfoManager;
import com.google.android.clockwork.setup.common.setup.comm.SystemInfoProvider;

/**
 * Implementation of {@link SystemInfoProvider} backed by a {@link DefaultSystemInfoManager}.
 */
public class WearableSystemInfoProvider implements SystemInfoProvider {
  /**
   * Exposed as a public field; the class declares no methods of its own.
   */
  public DefaultSystemInfoManager systemInfoManager;
}
