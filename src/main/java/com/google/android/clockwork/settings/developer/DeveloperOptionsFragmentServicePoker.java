/*
 * Gets every registered binder service name and sends each live service the ALL_OPTION_BINDINGS
 * transaction with an empty parcel and no reply. RemoteException is ignored without logging, and
 * other exceptions are logged with the service name. After each transact call returns or throws
 * one of those exceptions, the parcel is recycled.
 */
package com.google.android.clockwork.settings.developer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.google.android.clockwork.common.concurrent.AbstractCwRunnable;

/** Pokes every registered binder service with a system properties transaction. */
class DeveloperOptionsFragmentServicePoker extends AbstractCwRunnable {

  public DeveloperOptionsFragmentServicePoker(String name) {
    super(name);
  }

  @Override
  public final void run() {
    String[] services = ServiceManager.listServices();
    if (services != null) {
      for (String service : services) {
        // Services that return no binder are skipped.
        IBinder binder = ServiceManager.checkService(service);
        if (binder != null) {
          Parcel data = Parcel.obtain();
          try {
            // Empty data, null reply, flags 0.
            binder.transact(ALL_OPTION_BINDINGS, data, null, 0);
          } catch (RemoteException e) {
          } catch (Exception e) {
            Log.i(
                TAG,
                "Someone wrote a bad service '" + service + "' that doesn't like to be poked: " + e);
          }
          data.recycle();
        }
      }
    }
  }
  private static final String TAG = "DeveloperOptions";
  private static final int ALL_OPTION_BINDINGS = 1599295570;
}
