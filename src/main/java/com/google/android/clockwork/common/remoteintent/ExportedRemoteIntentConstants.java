package com.google.android.clockwork.common.remoteintent;

/** Constants exported by the RemoteIntent API. */
public final class ExportedRemoteIntentConstants {

  /**
   * The private constructor keeps this constants holder from being instantiated.
   */
  private ExportedRemoteIntentConstants() {}
}
