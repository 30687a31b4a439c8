/*
 * Lists the payment-category card emulation services and reads or writes the default payment
 * component as a flattened ComponentName string in Settings.Secure. The provider wraps each
 * platform ApduServiceInfo in a DefaultApduServiceInfo. Every lookup asks the provider again, so
 * results follow the services currently registered.
 */
package com.google.android.clockwork.settings.connectivity.nfc;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.nfc.cardemulation.ApduServiceInfo;
import android.nfc.cardemulation.CardEmulation;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/** Tap-and-pay services of the watch and the default one (Settings.Secure). */
public class PaymentBackend {
    static final String DEFAULT_PAYMENT_COMPONENT = "nfc_payment_default_component";

    public final PackageManager mPackageManager;
    public final ContentResolver mContentResolver;
    public final DefaultCardEmuProvider mCardEmuProvider;

    /** The payment services the NFC service knows. */
    public static class DefaultCardEmuProvider {
        public final CardEmulation mCardEmulation;

        public DefaultCardEmuProvider(CardEmulation cardEmulation) {
            mCardEmulation = cardEmulation;
        }

        public List<IApduServiceInfo> getPaymentServices() {
            List<IApduServiceInfo> result = new ArrayList<>();
            List<ApduServiceInfo> services = mCardEmulation.getServices(CardEmulation.CATEGORY_PAYMENT);
            // A null list from card emulation yields an empty result rather than null.
            if (services != null) {
                for (ApduServiceInfo service : services) {
                    DefaultApduServiceInfo info = new DefaultApduServiceInfo();
                    info.mApduServiceInfo = service;
                    result.add(info);
                }
            }
            return result;
        }
    }

    public PaymentBackend(PackageManager packageManager, ContentResolver contentResolver,
            DefaultCardEmuProvider cardEmuProvider) {
        mPackageManager = packageManager;
        mContentResolver = contentResolver;
        mCardEmuProvider = cardEmuProvider;
    }

    public List<IApduServiceInfo> getPaymentServices() {
        return mCardEmuProvider.getPaymentServices();
    }

    /** The service of {@code component} among the payment services, or null. */
    public IApduServiceInfo findService(ComponentName component) {
        // Compares each service's component with equals; a null argument matches nothing, so the
        // result is null.
        for (IApduServiceInfo info : getPaymentServices()) {
            if (info.getComponent().equals(component)) {
                return info;
            }
        }
        return null;
    }

    public ComponentName getDefaultPaymentComponent() {
        String value = Settings.Secure.getString(mContentResolver, DEFAULT_PAYMENT_COMPONENT);
        // No stored value gives null, and so does a stored value that is not a valid flattened
        // name, since unflattenFromString returns null for it.
        return value == null ? null : ComponentName.unflattenFromString(value);
    }

    public void setDefaultPaymentComponent(ComponentName component) {
        // Null writes a null value, which clears the setting; otherwise the component is stored as
        // package/class text that getDefaultPaymentComponent reads back.
        Settings.Secure.putString(mContentResolver, DEFAULT_PAYMENT_COMPONENT,
                component == null ? null : component.flattenToString());
    }
}
