/*
 * Reports whether Factory Reset Protection is active by asking the persistent data block system
 * service.
 */
package com.google.android.clockwork.settings.common;

import android.content.Context;
import android.service.persistentdata.PersistentDataBlockManager;

/**
 * Utils for determining Factory Reset Protection status.
 */
public class FrpUtils {

  private FrpUtils() {}

  public static boolean isFrpEnabled(Context context) {
    PersistentDataBlockManager manager =
        (PersistentDataBlockManager) context.getSystemService(Context.PERSISTENT_DATA_BLOCK_SERVICE);

    // A missing service is reported as protection not active.
    return manager != null && manager.isFactoryResetProtectionActive();
  }

}
