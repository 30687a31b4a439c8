/*
 * Wraps the system power service binder, fetched once at construction, and exposes a reboot that
 * asks for no confirmation and does not wait.
 */
package com.google.android.clockwork.power;

import android.content.Context;
import android.os.IPowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;

public class PowerManagerAdapter implements IPowerManagerAdapter {
  public final IPowerManager mService;

  public PowerManagerAdapter() {
    mService = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
  }

  public final void reboot() throws RemoteException {
    mService.reboot(/*confirm=*/false, /*reason=*/"userrequested", /*wait=*/false);
  }
}
