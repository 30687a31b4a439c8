package com.google.android.clockwork.common.setup;

import com.google.android.clockwork.connectivity.util.WearableUtil;

/** Constants exported by the Setup API. */
public final class ExportedSetupConstants {

  // Resolves the path of the setup channel.
  static {
    // Runs once when the class is first loaded, and the returned path is discarded.
    WearableUtil.pathWithFeature("setup", "/channel");
  }

  private ExportedSetupConstants() {}
}
