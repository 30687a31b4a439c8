/*
 * Base for the dialogs of a Wi-Fi network request flow: on attach it keeps the hosting
 * NetworkRequestDialogActivity, if the context is one, and the requesting app's name from the
 * activity intent. Cancelling a dialog closes the activity's dialogs, rejects any pending
 * user-selection callback and finishes the activity; subclasses override the two empty hooks to
 * react to callback registration and matched scan results.
 */
package com.google.android.clockwork.settings.wifi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.android.settingslib.core.lifecycle.ObservableDialogFragment;

import java.util.List;

abstract class NetworkRequestDialogBaseFragment extends ObservableDialogFragment {
    public NetworkRequestDialogActivity mActivity = null;
    public String mAppName = "";

    public NetworkRequestDialogBaseFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NetworkRequestDialogActivity) {
            mActivity = (NetworkRequestDialogActivity) context;
        }

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // If the extra is absent this sets mAppName to null, replacing the empty default.
            mAppName = intent.getStringExtra("com.android.settings.wifi.extra.APP_NAME");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mActivity != null) {
            mActivity.dismissDialogs();
            WifiManager.NetworkRequestUserSelectionCallback callback =
                    mActivity.mUserSelectionCallback;
            if (callback != null) {
                callback.reject();
            }
            mActivity.finish();
        }
    }

    public void onUserSelectionCallbackRegistration(
            WifiManager.NetworkRequestUserSelectionCallback callback) {}

    public void onMatch(List<ScanResult> scanResults) {}
}
