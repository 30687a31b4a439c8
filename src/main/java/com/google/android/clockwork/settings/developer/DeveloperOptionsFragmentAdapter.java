/*
 * Gives the developer-options screens one place to read and change device state: the global
 * development-settings flag, the debugging restriction, the activity manager's process limit,
 * window animation scales, ADB over Wi-Fi support and a resource flag for debugging over
 * Bluetooth. The two binder handles are fetched when an instance is built and kept for its life.
 * Methods that call across binder pass RemoteException up to the caller.
 */
package com.google.android.clockwork.settings.developer;

import android.app.ActivityManager;
import android.content.Context;
import android.debug.IAdbManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.view.IWindowManager;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.FragmentActivity;

import com.android.settingslib.RestrictedLockUtils;
import com.android.settingslib.RestrictedLockUtilsInternal;
import com.google.android.apps.wearable.settings.R;

class DeveloperOptionsFragmentAdapter implements IDeveloperOptionsFragmentAdapter {

  /**
   * ADB service handle resolved at construction; only fetchIsAdbWifiSupported uses it.
   */
  public final IAdbManager mAdbManager = IAdbManager.Stub.asInterface(ServiceManager.getService(Context.ADB_SERVICE));
  /**
   * Window manager handle; DpiSettingsFragment also reads it directly to get the initial display
   * density.
   */
  public final IWindowManager mWindowManager = WindowManagerGlobal.getWindowManagerService();

  @Override
  public final boolean isDeveloperOptionsEnabled(FragmentActivity activity) {
    // A missing setting reads as 0, meaning disabled; any non-zero value means enabled.
    return Settings.Global.getInt(activity.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
  }

  @Override
  public final boolean checkDebuggingDisallowed(FragmentActivity activity) {
    // Looks up a device admin enforcing DISALLOW_DEBUGGING_FEATURES for the current user.
    RestrictedLockUtils.EnforcedAdmin enforcedDebugAdmin =
        RestrictedLockUtilsInternal.checkIfRestrictionEnforced(
            UserHandle.myUserId(), activity, UserManager.DISALLOW_DEBUGGING_FEATURES);
    // When a restriction is found, the admin support details are shown and true is returned; a
    // null result means debugging is allowed.
    if (enforcedDebugAdmin != null) {
      RestrictedLockUtils.sendShowAdminSupportDetailsIntent(activity, enforcedDebugAdmin);
      return true;
    }
    return false;
  }

  @Override
  public final int fetchGetProcessLimit() throws RemoteException {
    return ActivityManager.getService().getProcessLimit();
  }

  @Override
  public final void setProcessLimit(int limit) throws RemoteException {
    ActivityManager.getService().setProcessLimit(limit);
  }

  @Override
  public final float fetchGetAnimationScale(int which) throws RemoteException {
    return mWindowManager.getAnimationScale(which);
  }

  @Override
  public final boolean fetchIsAdbWifiSupported() throws RemoteException {
    return mAdbManager.isAdbWifiSupported();
  }

  @Override
  public final boolean isDebugOverBluetoothSupported(Context context) {
    return context.getResources().getBoolean(R.bool.config_supportDebugOverBluetooth);
  }
}
