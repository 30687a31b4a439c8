/*
 * Reports true only when the system property reads "true", a Google account exists, FRP is off,
 * and the paired-device OS setting is 1, or is 2 with tether configuration 1.
 */
package com.google.android.clockwork.settings.common;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;

import com.google.wear.tether.TetherConfigurationClient;

public final class PhoneSwitchUtil {
  public static boolean isPhoneSwitchingSupported(Context context) {
    AccountManager accountManager = context.getSystemService(AccountManager.class);
    // The tether client is created only when the OS type reads 2. A missing setting defaults to 0
    // and fails both checks.
    if (!SystemProperties.get("persist.sys.phone_switching_supported").equals("true")
        || (Settings.Global.getInt(context.getContentResolver(), "paired_device_os_type", 0) != 1
            && (Settings.Global.getInt(context.getContentResolver(), "paired_device_os_type", 0)
                    != 2
                || new TetherConfigurationClient(context).getTetherConfiguration()
                    != 1))
        || accountManager.getAccountsByType("com.google").length == 0
        || FrpUtils.isFrpEnabled(context)) {
      return false;
    }
    return true;
  }
}
