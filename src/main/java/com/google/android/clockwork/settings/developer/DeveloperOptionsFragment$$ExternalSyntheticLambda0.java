/*
 * Supplies one service object from the fragment's activity, chosen by the byte given to the
 * constructor: 0 yields the PackageManager, 1 the WifiManager, 2 the TelephonyManager, and any
 * other value a VerboseVendorLoggingUtil built on the activity.
 */
package com.google.android.clockwork.settings.developer;

import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Supplier;

public final class DeveloperOptionsFragment$$ExternalSyntheticLambda0 implements Supplier {
    /**
     * Must be set before get is called, since every branch dereferences it.
     */
    public DeveloperOptionsFragment f$0;
    public final byte $r8$classId;

    public DeveloperOptionsFragment$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }

    @Override
    public final Object get() {
        byte b = this.$r8$classId;
        DeveloperOptionsFragment developerOptionsFragment = this.f$0;
        switch (b) {
            case 0:
                return developerOptionsFragment.getActivity().getPackageManager();
            case 1:
                return developerOptionsFragment.getActivity().getSystemService(WifiManager.class);
            case 2:
                return developerOptionsFragment.getActivity().getSystemService(TelephonyManager.class);
            default:
                // Each call on this branch builds a new util rather than reusing an earlier one.
                FragmentActivity activity = developerOptionsFragment.getActivity();
                return new VerboseVendorLoggingUtil(activity);
        }
    }
}
