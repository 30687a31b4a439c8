/*
 * Confirmation screen that, when accepted, asks the ADB system service to clear the stored USB
 * debugging keys and then closes.
 */
package com.google.android.clockwork.settings;

import android.app.ActivityManager;
import android.debug.IAdbManager;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

public class ClearAdbKeysDialog extends ConfirmationActivity {
  @Override
  public String getConfirmationTitle() {
    return getString(R.string.clear_adb_keys);
  }

  @Override
  public void onConfirm(View v) {
        // Skipped during monkey test runs; any failure in reaching or calling the service is
        // logged instead of thrown.
        if (!ActivityManager.isUserAMonkey()) {
            try {
                IBinder b = ServiceManager.getService(ADB_SERVICE);
                IAdbManager service = IAdbManager.Stub.asInterface(b);
                service.clearDebuggingKeys();
                Log.i("settings", "cleared debugging keys");
            } catch (Exception e) {
                Log.e("settings", "Unable to notify Adb service", e);
            }
        }
    // Finishing here means the base class never shows its confirmed title and subtitle for this
    // screen.
    finish();
  }
}
