/*
 * Routes adb wireless debugging broadcasts onto the fragment held in mListener, reading and
 * writing its fields directly. Status broadcasts refresh the shown device address and set whether
 * pairing can start. Pairing result broadcasts drive the pairing dialog: they show the code,
 * dismiss the dialog on success or failure, or fill the address list with the pairing port.
 * Paired-device broadcasts hand the new device map to the fragment. The handled branches use
 * mListener without a null check, so it has to be set before the receiver gets broadcasts.
 */
package com.google.android.clockwork.settings.developer;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.debug.PairDevice;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.settingslib.development.AdbUtils;
import com.android.settingslib.development.AdbUtils.AdbWirelessAddressInfo;
import com.google.android.apps.wearable.settings.R;

import java.util.HashMap;
import java.util.List;

/** A class used to perform operations on wireless debugging broadcasts. */
class AdbWirelessDebuggingReceiver extends BroadcastReceiver {

    private static final String TAG = "WirelessDebuggingReceiver";
    private static final String LISTENER_TAG = "WearWirelessDebuggingFrag";

    /** Marker for components that receive wireless debugging updates. */
    interface Listener {}

    /**
     * The fragment whose views and flags this receiver updates; it is assigned by the code that
     * creates the receiver.
     */
    public AdbWearWirelessDebuggingFragment mListener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.android.server.adb.WIRELESS_DEBUG_STATUS".equals(action)) {
            // A missing status defaults to 5, so it is handled as a disconnect and still triggers
            // the refresh.
            int status = intent.getIntExtra("status", 5);
            // Connected (4) or disconnected (5)
            if (status == 4 || status == 5) {
                mListener.updateWirelessAdbDeviceAddress();
                // If Wireless debugging is actually enabled and we have
                // either connected to or disconnected from a device, enable the pairing button
                // so the user can try pairing with a new device
                mListener.mPairingPreference.setEnabled(AdbUtils.getAdbWirelessPort(mListener.mAdbManager) > 0);
            }
        } else if ("com.android.server.adb.WIRELESS_DEBUG_PAIRING_RESULT".equals(action)) {
            // A missing status defaults to 0 and so takes the pairing-failed branch, which
            // dismisses any open dialog.
            Integer status = intent.getIntExtra("status", 0);
            if (status.equals(3)) {
                String pairingCode = intent.getStringExtra("pairing_code");
                Log.d(LISTENER_TAG, "Received 6 digit pairing code");
                TextView sixDigitCode = mListener.mSixDigitCode;
                // This view is null when no pairing dialog is on screen; the code is then dropped.
                if (sixDigitCode != null) {
                    sixDigitCode.setText(pairingCode);
                }
            } else if (status.equals(1)){
                Log.d(LISTENER_TAG, "Pairing is successful");
                // Records the success on the fragment; clearing mPairingDialog afterwards keeps a
                // later result from dismissing a dialog that is already gone.
                mListener.mPaired = true;
                AlertDialog pairingDialog = mListener.mPairingDialog;
                if (pairingDialog != null) {
                    pairingDialog.dismiss();
                    mListener.mPairingDialog = null;
                }
            } else if (status.equals(0)) {
                Log.d(LISTENER_TAG, "Pairing failed");
                AlertDialog pairingDialog = mListener.mPairingDialog;
                if (pairingDialog != null) {
                    pairingDialog.dismiss();
                    mListener.mPairingDialog = null;
                }
            } else if (status.equals(4)) {
                // A missing port defaults to 0 and would be shown as the port in every address
                // row.
                int port = intent.getIntExtra("adb_port", 0);
                Log.d(LISTENER_TAG, "Got pairing code port=" + port);
                LinearLayout deviceAddressContainer = mListener.mDeviceAddressContainer;
                if (deviceAddressContainer != null) {
                    // Old rows are removed first so that repeated port results replace the list
                    // instead of adding to it.
                    deviceAddressContainer.removeAllViews();
                    for (AdbWirelessAddressInfo info :
                            (List<AdbWirelessAddressInfo>) mListener.getDeviceAddressesInfo()) {
                        // Inflated without attaching to the container; the row is added once,
                        // after both of its text fields are filled.
                        View item = mListener.getActivity().getLayoutInflater()
                                .inflate(R.layout.adb_wear_device_address_item,
                                        mListener.mDeviceAddressContainer, false);
                        TextView label = (TextView) item.findViewById(R.id.device_address_label);
                        int labelRes;
                        // Address type by ordinal: mDNS, IPv4, IPv6
                        switch (info.type.ordinal()) {
                            case 0:
                                labelRes = R.string.adb_address_type_mdns;
                                break;
                            case 1:
                                labelRes = R.string.adb_address_type_ipv4;
                                break;
                            case 2:
                                labelRes = R.string.adb_address_type_ipv6;
                                break;
                            default:
                                throw new RuntimeException(null, null);
                        }
                        label.setText(labelRes);
                        ((TextView) item.findViewById(R.id.device_address_value))
                                .setText(TextUtils.formatSimple("%s:%d", info.address, port));
                        mListener.mDeviceAddressContainer.addView(item);
                    }
                }
            }
        } else if ("com.android.server.adb.WIRELESS_DEBUG_PAIRED_DEVICES".equals(action)) {
            Log.d(TAG, "Received updated paired devices");
            HashMap<String, PairDevice> pairedDevices =
                    (HashMap<String, PairDevice>) intent.getSerializableExtra("devices_map");
            mListener.updatePairedDevicePreferences(pairedDevices);
        }
    }

    public AdbWirelessDebuggingReceiver() {}
}
