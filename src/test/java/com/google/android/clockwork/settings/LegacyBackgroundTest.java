/*
 * Drives the app's background components directly, without UI, and checks the settings,
 * broadcasts, preferences and system-service calls each one leaves behind. The components are two
 * intent services, two broadcast receivers and the secure-ADB request and response services. The
 * SystemServiceCalls rule swaps the power and adb binder services for recorders that log each call
 * as "name [args]" and puts the originals back after each test. In the ADB test the request
 * service must run first, because a response counts only if it echoes the token the request
 * issued.
 */
package com.google.android.clockwork.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.debug.IAdbManager;
import android.os.IPowerManager;
import android.os.Looper;
import android.provider.Settings;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.gms.wearable.DataMap;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacyBackgroundTest {
    /**
     * Must be a JUnit rule so the recorders that record() puts in place are removed again after
     * each test.
     */
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void airplaneModeServiceTogglesAndBroadcasts() {
        // handleIntent runs the intent service's work on the test thread, so the setting and the
        // broadcast exist when the asserts run.
        Robolectric.buildIntentService(AirplaneModeService.class,
                new Intent("com.google.android.clockwork.settings.CHANGE_AIRPLANE_MODE")).create().handleIntent();
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
        // Airplane mode starts off (default 0), so the toggle turns it on, and the broadcast's
        // "state" extra carries true.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, sent.getAction());
        assertTrue(sent.getBooleanExtra("state", false));
    }

    @Test
    public void sunlightModeServiceBoostsBrightness() {
        // The recorder's boolean, int and long methods return false, 0 and 0L, and its other
        // methods return null. The service under test therefore sees a power service that accepts
        // every call.
        List<String> power = services.record("power", IPowerManager.class);
        Robolectric.buildIntentService(SunlightModeService.class,
                new Intent("com.google.android.clockwork.settings.TOGGLE_SUNLIGHT_MODE")).create().handleIntent();
        // The whole call list is the failure message, so a miss shows which power calls did
        // happen.
        assertTrue(power.toString(), power.stream().anyMatch(c -> c.startsWith("boostScreenBrightness")));
    }

    @Test
    public void receiversStoreWhatTheyReceive() {
        // Seeds a non-empty value so the empty result asserted below proves SetLGAAYLReceiver
        // wrote the setting.
        Settings.Secure.putString(app.getContentResolver(), "locationPackagePrefixBlacklist", "com.x");
        app.sendBroadcast(new Intent().setClass(app, SetLGAAYLReceiver.class));
        app.sendBroadcast(new Intent().setClass(app, BluetoothCompanionReceiver.class)
                .putExtra("companionMacAddress", "00:11:22:33:44:55"));
        // Both broadcasts are delivered on the main looper. Idling it runs both receivers before
        // the reads.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", Settings.Secure.getString(app.getContentResolver(), "locationPackagePrefixBlacklist"));
        assertEquals("00:11:22:33:44:55", app.getSharedPreferences("com.google.android.clockwork.settings.bluetooth", 0)
                .getString("com.google.android.clockwork.settings.bluetooth.mac", null));
    }

    @Test
    public void secureAdbAnswerReachesAdbServiceOnlyWithTheRequestToken() {
        List<String> adb = services.record("adb", IAdbManager.class);
        // Start flags 0 and start id 1. The request service passes its request on by starting
        // another service whose "bundle" extra is a serialized DataMap.
        Robolectric.buildService(SecureAdbRequestService.class,
                new Intent().putExtra("key", "KEY").putExtra("fingerprints", "FP")).create().startCommand(0, 1);
        // Reads back the DataMap from that started service to learn the confirm_token the request
        // issued.
        DataMap request = DataMap.fromByteArray(shadowOf(app).getNextStartedService().getByteArrayExtra("bundle"));

        DataMap answer = new DataMap();
        answer.putString("confirm_public_key", "KEY");
        answer.putString("confirm_fingerprint", "FP");
        // A token one off from the issued one, with key and fingerprint matching, must not reach
        // the adb service, so the recorder stays empty.
        answer.putLong("confirm_token", request.getLong("confirm_token") + 1);
        answer.putBoolean("allow", true);
        Robolectric.buildService(SecureAdbResponseService.class,
                new Intent("response").putExtra("bundle", answer.toByteArray())).create().startCommand(0, 1);
        assertEquals(0, adb.size());

        // The same answer carrying the issued token now gets through. Start id 2 keeps this
        // command distinct from the first one.
        answer.putLong("confirm_token", request.getLong("confirm_token"));
        Robolectric.buildService(SecureAdbResponseService.class,
                new Intent("response").putExtra("bundle", answer.toByteArray())).create().startCommand(0, 2);
        // Exactly one adb call is recorded, allowDebugging, with arguments false and the confirmed
        // key.
        assertEquals("[allowDebugging [false, KEY]]", adb.toString());
    }
}
