package com.google.android.clockwork.setup;

import com.google.android.clockwork.connectivity.util.WearableUtil;

public final class ExportedConstants {
  // Builds the OEM setup info path; the result is not kept.
  static {
    WearableUtil.pathWithFeature("setup", "/oem_setup_info");
  }

  /**
   * Not instantiable; only the static initializer runs.
   */
  private ExportedConstants() {}
}
