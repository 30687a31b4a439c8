/*
 * Tests Bluetooth settings flows on Robolectric shadows: the general screen's bonded-device rows
 * and HFP switch, the bond-state and UUID broadcasts that start a connect service, and the pairing
 * consent dialog. device() builds the fake remote device every test uses, at a fixed address,
 * bonded, carrying the given profile UUIDs. Broadcasts are scoped to the app's own package. The
 * main looper is then idled so the receivers run before the test checks which service was started.
 */
package com.google.android.clockwork.settings.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothUuid;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelUuid;
import android.view.View;

import java.util.ArrayList;
import java.util.Set;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;

import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothPairingConsentActivity;
import com.google.android.clockwork.settings.connectivity.bluetooth.BondedBluetoothDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Passing no UUIDs gives an empty array, while passing (ParcelUuid[]) null leaves the device
     * with no UUIDs at all, the case of UUIDs not yet fetched.
     */
    private BluetoothDevice device(ParcelUuid... uuids) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Buds");
        shadowOf(device).setUuids(uuids);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        return device;
    }

    @Test
    public void generalScreenListsBondedDevicesAndTheHfpSwitchTellsTheBluetoothService() {
        // The audio feature and an enabled adapter are set before the screen opens, so its first
        // build already sees them.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(device(BluetoothUuid.A2DP_SINK)));
        Bundle args = new Bundle();
        args.putInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", 0);
        FragmentActivity activity = SettingsScreens.open(BluetoothGeneralSettingsFragment.class, args);
        // A bonded device's row key is "ignore_bonded_" followed by its address.
        assertEquals("Buds", SettingsScreens.pref(activity, BluetoothGeneralSettingsFragment.class,
                "ignore_bonded_00:11:22:33:44:55").getTitle().toString());
        SettingsScreens.pref(activity, BluetoothGeneralSettingsFragment.class, "ignore_bonded_00:11:22:33:44:55").performClick();
        // The click starts the device screen through ":android:show_fragment", with the device
        // passed under EXTRA_DEVICE in the fragment arguments.
        Intent deviceScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(BondedBluetoothDeviceFragment.class.getName(), deviceScreen.getStringExtra(":android:show_fragment"));
        assertEquals("00:11:22:33:44:55", deviceScreen.getBundleExtra(":android:show_fragment_args")
                .<BluetoothDevice>getParcelable(BluetoothDevice.EXTRA_DEVICE).getAddress());
        // Opening the captured intent checks that it really builds the device screen.
        FragmentActivity device = SettingsScreens.open(deviceScreen);
        assertEquals("Connect", SettingsScreens.pref(device, BondedBluetoothDeviceFragment.class,
                "pref_bluetooth_change_connection").getTitle().toString());

        SettingsScreens.pref(activity, BluetoothGeneralSettingsFragment.class, "pref_bluetoothHfp").performClick();
        // findFirst().get() throws NoSuchElementException if no HFP toggle broadcast was sent.
        Intent toggle = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.clockwork.bluetooth.action.toggle_hfp".equals(i.getAction()))
                .findFirst().get();
        // Both defaults oppose the expected values, so these pass only when the extras were
        // actually set: HFP turned off, at the user's request.
        assertFalse(toggle.getBooleanExtra("hfpEnabled", true));
        assertTrue(toggle.getBooleanExtra("setByUser", false));
    }

    @Test
    public void bondedAudioSinkStartsTheA2dpConnectService() {
        // A device that reports both audio sink and HFP must lead to the A2DP service, checked as
        // the first service started.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).setPackage(app.getPackageName())
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device(BluetoothUuid.A2DP_SINK, BluetoothUuid.HFP))
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(A2dpConnectService.class.getName(), started.getComponent().getClassName());
        assertEquals("00:11:22:33:44:55",
                started.<BluetoothDevice>getParcelableExtra(BluetoothDevice.EXTRA_DEVICE).getAddress());
    }

    @Test
    public void headsetWhoseUuidsArriveLaterStartsTheHeadsetConnectService() {
        BluetoothDevice device = device((ParcelUuid[]) null);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).setPackage(app.getPackageName())
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        shadowOf(Looper.getMainLooper()).idle();
        // With UUIDs unknown at bonding time, no connect service starts yet.
        assertEquals(null, shadowOf(app).getNextStartedService());
        shadowOf(device).setUuids(new ParcelUuid[] {BluetoothUuid.HFP});
        // Once the UUIDs are set, the ACTION_UUID broadcast carries the now-known HFP profile, and
        // the headset service starts.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_UUID).setPackage(app.getPackageName())
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HeadsetConnectService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void pairingConsentAcceptConfirmsThePairing() {
        // The device needs no UUIDs here; the consent variant in the request decides the dialog.
        BluetoothDevice device = device();
        Intent request = new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                .setClass(app, BluetoothPairingConsentActivity.class)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_CONSENT);
        BluetoothPairingConsentActivity activity =
                Robolectric.buildActivity(BluetoothPairingConsentActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The consent dialog is taken as the activity's first fragment.
        View dialog = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .getFragments().get(0)).requireDialog().getWindow().getDecorView();
        ArrayList<View> ok = new ArrayList<>();
        dialog.findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ok.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // TRUE means the pairing confirmation was set to true; the activity then finishes.
        assertEquals(Boolean.TRUE, shadowOf(device).getPairingConfirmation());
        assertTrue(activity.isFinishing());
    }
}
