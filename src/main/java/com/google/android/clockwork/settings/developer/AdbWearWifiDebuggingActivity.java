/*
 * Asks the user whether to allow wireless debugging on the network named by the ssid and bssid
 * intent extras, and forwards the answer to the adb system service. Allow passes the always-allow
 * checkbox state together with the bssid, while cancel denies. Dismissing the dialog finishes the
 * activity, and onDestroy sends a denial if neither button was pressed, so each request gets a
 * reply. Between onStart and onStop a Wi-Fi change receiver is registered, and it finishes the
 * activity through a runnable when its checks fail.
 */
package com.google.android.clockwork.settings.developer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.debug.IAdbManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.ServiceManager;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.view.WearableDialogHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.google.android.apps.wearable.settings.R;

public class AdbWearWifiDebuggingActivity extends WearableActivity {

    private static final String TAG = "AdbWearWifiDebuggingActivity";

    IAdbManager mAdbManager;
    AlertDialog mAlertDialog;
    public AdbWifiChangeReceiver mAdbWifiChangeReceiver;
    public WifiManager mWifiManager;
    public String mSsid;
    public String mBssid;
    /**
     * Set by either button and read in onDestroy, so a user's answer is never followed by a second
     * denial.
     */
    boolean mClicked = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdbManager = IAdbManager.Stub.asInterface(ServiceManager.getService("adb"));
        Intent intent = getIntent();
        mSsid = intent.getStringExtra("ssid");
        mBssid = intent.getStringExtra("bssid");
        mWifiManager = getSystemService(WifiManager.class);

        // The receiver gets only this runnable, not the activity, as its way to close the screen.
        Runnable runnable = new Runnable () {
            @Override
            public void run () {
                finish();
            }
        };
        // Built before the extras check so that mAdbWifiChangeReceiver is already set when onStart
        // and onStop run.
        AdbWifiChangeReceiver receiver = new AdbWifiChangeReceiver();
        receiver.mOnChecksFailedRunnable = runnable;
        // The receiver is given the bssid the user is being asked about, so its checks compare
        // against the same network shown in the dialog.
        receiver.mBssid = mBssid;
        receiver.mWifiManager = mWifiManager;
        mAdbWifiChangeReceiver = receiver;

        // Without both extras the message cannot be built; finishing here leaves mAlertDialog null
        // and mClicked false, so onDestroy still sends a denial.
        if (mSsid == null || mBssid == null) {
            finish();
            return;
        }

        LayoutInflater inflater = getLayoutInflater();
        // Framework layout and checkbox ids
        View checkboxView = inflater.inflate(17367103, null);
        CheckBox box = checkboxView.findViewById(16908839);
        // The checkbox text is replaced with this app's own always-allow string.
        box.setText(getString(R.string.wireless_debug_always_allow));

        WearableDialogHelper.DialogBuilder builder =
                new WearableDialogHelper.DialogBuilder(this);
        builder.setTitle(R.string.wifi_debugging_title);
        // The ssid and bssid fill the message's format arguments in that order.
        builder.setMessage(
                getString(R.string.wifi_debugging_message,
                        mSsid,
                        mBssid));
        builder.setView(checkboxView);

        builder.setPositiveIcon(R.drawable.action_accept);
        builder.setPositiveButton(
                R.string.wireless_debug_allow,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before the service call, so even if the call throws, onDestroy does
                        // not deny afterwards.
                        mClicked = true;
                        try {
                            Log.d(TAG, "Touched positive button with always allow: " + box.isChecked());
                            // The checkbox is read at click time; true asks the service to always
                            // allow this bssid.
                            mAdbManager.allowWirelessDebugging(box.isChecked(), mBssid);
                        } catch (Exception e) {
                            Log.e(TAG, "Unable to notify adb service", e);
                        }
                        return;
                    }
                });

        builder.setNegativeIcon(R.drawable.action_block);
        builder.setNegativeButton(
                R.string.wireless_debug_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mClicked = true;
                        try {
                            Log.d(TAG, "Touched negative button");
                            mAdbManager.denyWirelessDebugging();
                        } catch (Exception e) {
                            Log.e(TAG, "Unable to notify adb service", e);
                        }
                        return;
                    }
                });
        // Dismissal follows either button as well, so every way out of the dialog ends in finish.
        builder.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });

        mAlertDialog = builder.create();
        // Shown as a system dialog window rather than a window tied to this activity's own layout.
        mAlertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
        mAlertDialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The dialog can still be showing when the activity is finished some other way, for
        // example by the receiver's runnable, so it is closed here.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }

        // Deny any wireless debugging requests if the user didn't touch allow or cancel
        if (!mClicked) {
            try {
                mAdbManager.denyWirelessDebugging();
            } catch (Exception e) {
                Log.e(TAG, "Unable to notify Adb service", e);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Register a receiver so we can close out if the network state changes
        IntentFilter intentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        registerReceiver(mAdbWifiChangeReceiver, intentFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Each registration made in onStart is paired with this unregistration.
        if (mAdbWifiChangeReceiver != null) {
            unregisterReceiver(mAdbWifiChangeReceiver);
        }
    }
}
