/*
 * Holds Fast Pair setup state: the device type, whether the mediator service is connected, and the
 * future and callback that deliver account keys. The static fetchModelId picks a model ID from up
 * to three sources and a debug property, independent of any instance. checkMediatorConnection
 * installs a FastPairConfiguration$4 connection. On connect, that connection sends
 * mGetAccountKeyCallback to the mediator and fails mAccountKeyServiceDataFuture on a
 * RemoteException. toString reports the device type and, for any type other than -1, the
 * connection flag.
 */
package com.google.android.clockwork.setup;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.google.android.gsmediator.IWearGoogleServicesMediatorAccountKeyCallback$Stub;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Provides device type, model ID and account key configuration for Fast Pair. */
public class FastPairConfiguration {

  /**
   * toString reads 1 as Fast Pair and -1 as not a GFPS device; any other value is unknown.
   */
  public int mDeviceType;
  boolean mWearGsmServiceConnected;
  SettableFuture mAccountKeyServiceDataFuture;
  IWearGoogleServicesMediatorAccountKeyCallback$Stub mGetAccountKeyCallback;
  ServiceConnection mMediatorServiceConnection;
  /**
   * Holds only the type value 1, the same value toString shows as Fast Pair.
   */
  private static final Set FAST_PAIR_SERVICE_TYPES_SET =
      new HashSet(Arrays.asList(new Integer[]{1}));
  /**
   * Explicit intent naming both the mediator package and its service action.
   */
  static final Intent MEDIATOR_INTENT =
      new Intent().setPackage("com.google.android.gsmediator").setAction("com.google.android.gsmediator.SERVICE");

  public void setDeviceType(int deviceType) {
    this.mDeviceType = deviceType;
  }

  public static String fetchModelId(
      String sysProp, String config, String debugConfig, boolean isUserBuild) {
    FastPairLogger.logWithSubTag("FastPairConfiguration",
        "Fetch model ID: sysprop:" + sysProp +
        ", config:" + config +
        ", debugConfig:" + debugConfig +
        ", isUserBuild:" + isUserBuild);

    String modelId;
    // Priority is sysProp, then config, then debugConfig on non-user builds only; for example, an
    // empty sysProp with config "A" on a user build gives "A".
    if (!TextUtils.isEmpty(sysProp)) {
      modelId = sysProp;
    } else if (!TextUtils.isEmpty(config)) {
      modelId = config;
    } else if (!TextUtils.isEmpty(debugConfig) && !isUserBuild) {
      modelId = debugConfig;
    } else {
      // We don't expose mock models for user builds.
      modelId = null;
    }

    // With the debug companion enabled, the debug model ID overrides any other one.
    boolean devSetupAllowed =
        SystemProperties.getBoolean("persist.sys.enable_debug_companion", false);
    // This override applies on user builds too, and yields null or empty whenever debugConfig is
    // null or empty.
    if (devSetupAllowed) {
      modelId = debugConfig;
    }
    FastPairLogger.logWithSubTag("FastPairConfiguration", "Model ID used: " + modelId);
    return modelId;
  }

  public final void checkMediatorConnection() {
    FastPairLogger.logWithSubTag("FastPairConfiguration", "checkMediatorConnection called");
    // A new connection is created only while the flag is false; the connection keeps this instance
    // so it can reach the callback and the future.
    if (this.mWearGsmServiceConnected) { 
      FastPairLogger.logWithSubTag("FastPairConfiguration", "Mediator service already connected");
    } else {
      FastPairLogger.logWithSubTag("FastPairConfiguration", "Mediator service not yet connected");
      FastPairLogger.logWithSubTag("FastPairConfiguration", "connectToMediator");
      FastPairConfiguration$4 connection = new FastPairConfiguration$4();
      connection.configuration = this;
      this.mMediatorServiceConnection = connection;
      throw null;
    }
  }

  @Override
  public final String toString() {
    StringBuilder strBuilder = new StringBuilder();
    String deviceType;
    // For type 1 when not connected the result is "Device Type:Fast Pair, Mediator
    // connected:false"; for -1 it is just "Device Type:Not a GFPS device".
    switch (this.mDeviceType) {
      case 1:
        deviceType = "Fast Pair";
        break;
      case -1:
        deviceType = "Not a GFPS device";
        break;
      default:
        deviceType = "Unknown device type";
    }
    strBuilder.append("Device Type:".concat(String.valueOf(deviceType)));
    if (this.mDeviceType != -1) {
      strBuilder.append(", Mediator connected:").append(this.mWearGsmServiceConnected);
    }
    return strBuilder.toString();
  }
}
