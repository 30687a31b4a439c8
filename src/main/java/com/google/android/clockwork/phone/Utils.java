/*
 * Provides static phone helpers that share no state. One formats a number for display using the
 * network country. One keeps only the phone accounts whose component package is outside a fixed
 * list. One reports whether the device has the telephony feature and a real phone type.
 */
package com.google.android.clockwork.phone;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telecom.PhoneAccountHandle;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Utils {
    public static String formatNumber(Context context, String unformattedNumber) {
        if (!TextUtils.isEmpty(unformattedNumber)) {
            TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The code is uppercased with Locale.US so that locale-specific case rules cannot
            // alter it. An empty result, such as when no network country is known, falls back to
            // the default locale's country.
            String simCountry = tm.getNetworkCountryIso().toUpperCase(Locale.US);

            if (TextUtils.isEmpty(simCountry)) {
              simCountry = Locale.getDefault().getCountry();
            }

            String formatted = PhoneNumberUtils.formatNumber(unformattedNumber, simCountry);
            // A null or empty result, for input the formatter cannot handle, makes the method
            // return the original string.
            if (!TextUtils.isEmpty(formatted)) {
                return formatted;
            }
        }
        // Null or empty input is returned unchanged without querying telephony.
        return unformattedNumber;
    }

    public static List getThirdPartyAccounts(List<PhoneAccountHandle> accounts) {
        // Packages whose phone accounts are not treated as third party.
        List<String> systemAccountPackageNames = new ArrayList<>();
        systemAccountPackageNames.add("com.google.android.wearable.app");
        systemAccountPackageNames.add("com.android.phone");
        systemAccountPackageNames.add("com.google.android.apps.wearable.bluetooth");
        systemAccountPackageNames.add("com.google.wear.services");

        List<PhoneAccountHandle> thirdPartyAccounts = new ArrayList<>();

        for (PhoneAccountHandle account : accounts) {
            String accountPackageName = account.getComponentName().getPackageName();
            // The match is on the exact package name. Accounts from any other package, duplicates
            // included, are kept in input order.
            if (!systemAccountPackageNames.contains(accountPackageName)) {
                thirdPartyAccounts.add(account);
            }
        }
        return thirdPartyAccounts;
    }

    public static boolean isCurrentDeviceCellCapable(Context context) {
        final boolean hasCellFeature =
                    context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        if (!hasCellFeature) return false;
        final TelephonyManager mTelephonyManager =
                     context.getSystemService(TelephonyManager.class);
        // Having the telephony feature is not enough: PHONE_TYPE_NONE still yields false.
        return (mTelephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
    }
}
