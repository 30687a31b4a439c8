/*
 * Builds a SystemInfo snapshot from Global settings, each read as 0 when unset, plus the running
 * SDK level. Two bitmasks are expanded into lists of capability numbers, where bit n-1 set means
 * capability n is present. Setup capabilities passed in by the caller are discarded when the
 * stored version is below 4.
 */
package com.google.android.clockwork.settings.utils;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import com.google.android.clockwork.common.system.SystemInfo;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class DefaultSystemInfoManager implements SystemInfoManager {
  public ContentResolver mContentResolver;

  public DefaultSystemInfoManager(ContentResolver contentResolver) {
    mContentResolver = contentResolver;
  }

  public final SystemInfo fetch(long newStyleSetupCapabilities) {
    long version = Settings.Global.getLong(mContentResolver, "android_wear_version", 0L);
    long capabilities = Settings.Global.getLong(mContentResolver, "system_capabilities", 0L);
    int edition = Settings.Global.getInt(mContentResolver, "android_wear_system_edition", 0);
    int platformMrVersion =
        Settings.Global.getInt(mContentResolver, "wear_platform_mr_number", 0);

    if (version < 4L) {
      newStyleSetupCapabilities = 0L;
    }
    int platformVersion = Build.VERSION.SDK_INT;
    // Each set bit n-1 of the bitmask stands for capability n.
    ArrayList<Integer> capabilityList = new ArrayList<>();
    // Only bits 0 to 6 are examined, giving capabilities 1 to 7. For example, a mask of 0b101
    // yields [1, 3].
    for (int capability = 1; capability < 8; capability++) {
      long mask = 1L << (capability - 1);
      if (mask == (capabilities & mask)) {
        capabilityList.add(capability);
      }
    }
    ArrayList<Integer> setupCapabilityList = new ArrayList<>();
    // Setup capabilities cover bits 0 to 18, that is, numbers 1 to 19.
    for (int capability = 1; capability < 20; capability++) {
      long mask = 1L << (capability - 1);
      if (mask == (newStyleSetupCapabilities & mask)) {
        setupCapabilityList.add(capability);
      }
    }
    SystemInfo systemInfo = new SystemInfo();
    systemInfo.mVersion = version;
    systemInfo.mCapabilities = new ArrayList<>(capabilityList);
    systemInfo.mSetupCapabilities = new ArrayList<>(setupCapabilityList);
    // Version 2 has capability 7 appended after the bitmask expansion regardless of the mask.
    if (version == 2L) {
      systemInfo.mCapabilities.add(7);
    }
    systemInfo.mEdition = edition;
    systemInfo.mPlatformMrVersion = platformMrVersion;
    systemInfo.mPlatformVersion = platformVersion;
    systemInfo.mSetupCapabilitiesVersion = 1;
    // Orders the field stores before the reference is returned, so a thread that later sees this
    // object sees its fields filled.
    VarHandle.storeStoreFence();
    return systemInfo;
  }
}
