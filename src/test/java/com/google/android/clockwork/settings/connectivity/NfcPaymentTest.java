/*
 * Tests that confirming the NFC default-payment dialog stores the chosen service as the secure
 * default. The shadow replaces CardEmulation.getServices so the fragment sees exactly one payment
 * service labeled "Wallet", since Robolectric provides no NFC service. The test declares the NFC
 * and HCE features and opens WearPaymentDefaultDialogFragment with the component in its arguments.
 * It then checks the prompt, presses OK and reads the setting back.
 */
package com.google.android.clockwork.settings.connectivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.nfc.cardemulation.ApduServiceInfo;
import android.nfc.cardemulation.CardEmulation;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.connectivity.nfc.WearPaymentDefaultDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCardEmulation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcPaymentTest.ShadowPaymentServices.class)
public class NfcPaymentTest {
    /** The NFC service's registered payment services (Robolectric has no NFC service): one wallet. */
    @Implements(CardEmulation.class)
    public static class ShadowPaymentServices extends ShadowCardEmulation {
        @Implementation
        protected List<ApduServiceInfo> getServices(String category) {
            ResolveInfo resolve = new ResolveInfo();
            resolve.serviceInfo = new ServiceInfo();
            resolve.serviceInfo.packageName = "com.example.wallet";
            resolve.serviceInfo.name = "com.example.wallet.PayService";
            resolve.serviceInfo.nonLocalizedLabel = "Wallet";
            resolve.serviceInfo.applicationInfo = new android.content.pm.ApplicationInfo();
            List<ApduServiceInfo> services = new ArrayList<>();
            // The service is labeled "Wallet", the name the prompt "Pay with Wallet?" is expected
            // to show.
            services.add(new ApduServiceInfo(resolve, true, "Wallet", new ArrayList<>(), new ArrayList<>(),
                    false, 0, 1000, null, null, null));
            return services;
        }
    }

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void confirmingTheDialogMakesTheServiceTheDefault() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.nfc", true);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.nfc.hce", true);
        Bundle args = new Bundle();
        // The component is given in short form, "package/.Class".
        args.putString("arg_component_name", "com.example.wallet/.PayService");
        FragmentActivity activity = SettingsScreens.open(WearPaymentDefaultDialogFragment.class, args);
        // mDialog is the dialog fragment that the shown fragment displays.
        DialogFragment dialog = SettingsScreens.shown(activity, WearPaymentDefaultDialogFragment.class).mDialog;
        View window = dialog.requireDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, "Pay with Wallet?", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must carry the prompt text.
        assertEquals(1, found.size());
        found.clear();
        window.findViewsWithText(found, "OK", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored value must be the full flattened form,
        // "com.example.wallet/com.example.wallet.PayService", so the short form from the arguments
        // has to be expanded before it is stored.
        assertEquals(new ComponentName("com.example.wallet", "com.example.wallet.PayService").flattenToString(),
                Settings.Secure.getString(app.getContentResolver(), "nfc_payment_default_component"));
    }
}
