/*
 * Hands its intent, extras included, to the developer options activity of the same package and
 * closes itself. It also holds a helper that asks each service the ServiceManager lists to reread
 * system properties.
 */
package com.google.android.clockwork.settings;

import android.app.Activity;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/** Entry of the settings list for developer options: opens the developer options screen. */
public class DeveloperOptionsActivity extends Activity {
    private static final String TAG = "DeveloperOptions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The incoming intent is reused, so its action and extras reach the target.
        startActivity(getIntent().setClassName(this,
                "com.google.android.clockwork.settings.developer.DeveloperOptionsActivity"));
        finish();
    }

    /** Asks every system service to reread the system properties that were just changed. */
    public static void pokeSystemProperties() {
        String[] services = ServiceManager.listServices();
        if (services == null) {
            return;
        }
        for (String service : services) {
            IBinder binder = ServiceManager.checkService(service);
            if (binder == null) {
                continue;
            }
            Parcel data = Parcel.obtain();
            try {
                // One-way transaction with an empty parcel and no reply, so no service is waited
                // on.
                binder.transact(IBinder.SYSPROPS_TRANSACTION, data, null, Binder.FLAG_ONEWAY);
            } catch (RemoteException | RuntimeException e) {
                Log.i(TAG, "service " + service + " did not take the poke", e);
            } finally {
                // Recycled on each path, a failed transact included.
                data.recycle();
            }
        }
    }
}
