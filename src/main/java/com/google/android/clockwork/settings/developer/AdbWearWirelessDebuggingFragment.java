/*
 * Runs a settings screen that switches wireless adb debugging on and off through the global
 * "adb_wifi_enabled" setting and shows what a host needs to connect: the device name, the device's
 * addresses with the adb port, a pairing-code dialog and the list of paired hosts. A Wi-Fi network
 * callback keeps the latest link properties and a connected flag under its own lock, and the
 * address code reads them from there. A content observer, registered only while the fragment is
 * resumed, sends every change of the setting to updatePreferenceState. That method rebuilds the
 * visible preferences from the setting and from the adb system service. onCreatePreferences must
 * run before the lifecycle callbacks, because it assigns every field they use.
 */
package com.google.android.clockwork.settings.developer;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.debug.FingerprintAndPairDevice;
import android.debug.IAdbManager;
import android.debug.PairDevice;
import android.icu.text.MessageFormat;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.support.wearable.view.WearableDialogHelper.DialogBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.android.settingslib.development.AdbUtils;
import com.android.settingslib.development.AdbUtils.AdbWirelessAddressInfo;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.AdbUtil;
import com.google.android.clockwork.settings.common.DialogUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles tasks such as displaying the connectivity information and managing the state of
 * adb wireless debugging in the settings page.
 */
public class AdbWearWirelessDebuggingFragment extends SettingsPreferenceFragmentCompat
        implements AdbWirelessDebuggingReceiver.Listener{
    private static final String TAG = "WearWirelessDebuggingFrag";

    /**
     * Each key must match a key in R.xml.prefs_wireless_debugging, because onCreatePreferences
     * looks up the preference objects by these strings.
     */
    private static final String PREF_WIRELESS_DEBUG_DEVICE_NAME_KEY =
            "pref_wireless_debug_device_name";
    private static final String PREF_WIRELESS_DEBUG_IP_PORT_KEY =
            "pref_wireless_debug_ip_port";
    private static final String PREF_WIRELESS_DEBUG_PAIRING_KEY = "pref_wireless_debug_pairing";
    private static final String PREF_WIRELESS_DEBUG_PAIRED_DEVICES_CATEGORY_KEY =
            "pref_wireless_debug_paired_devices_category";
    private static final String PREF_WIRELESS_DEBUG_SUMMARY_KEY = "pref_wireless_debug_summary";
    private static final String PREF_WIRELESS_DEBUG_TOGGLE_KEY =  "pref_wireless_debug_toggle";

    /**
     * Assigned from getContext() in onCreatePreferences and null before that.
     */
    public Context mContext;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the toggle observer's
     * onChange, and the screen rebuild it triggers, run on that thread.
     */
    public final Handler mHandler;
    /**
     * Registered in onResume and unregistered in onPause, so setting changes made while paused are
     * picked up only by the refresh in onResume.
     */
    public ContentObserver mToggleContentObserver;
    public ContentResolver mContentResolver;
    public IntentFilter mIntentFilter;

    public SwitchPreference mWirelessDebugToggle;
    public Preference mDeviceNamePreference;
    Preference mAdbDeviceAddressPreference;
    public Preference mPairingPreference;
    PreferenceCategory mPairedDevicesCategory;
    public Preference mSummaryPreference;
    /**
     * The root screen that updatePreferenceState adds child preferences to and removes them from.
     * The preference objects are kept in fields so they can be added back after removal.
     */
    public PreferenceScreen mPreferenceScreen;

    /**
     * Each dialog field is null when no dialog of that kind has been built or after its dismiss
     * listener has run, and the click handlers use that to avoid stacking dialogs.
     */
    public WearAlertDialog mWarningDialog;
    public AlertDialog mDeviceAddressDialog;
    public AlertDialog mPairingDialog;

    /**
     * Both views point into the pairing dialog that is currently built, and they are rebound every
     * time the pairing preference is tapped.
     */
    TextView mSixDigitCode;
    LinearLayout mDeviceAddressContainer;

    public ConnectivityManager mCM;
    /**
     * Also serves as the lock object whenever this fragment reads the callback's fields from
     * another thread.
     */
    WifiNetworkCallback mNetworkCallback;

    /**
     * Binder proxy to the "adb" system service. Every call on it can throw RemoteException, which
     * the callers here catch and log.
     */
    IAdbManager mAdbManager;

    // A map from adbKeyFingerprints to AdbWearPairedDevicePreferences
    Map mPairedDevicePreferences;

    /**
     * Cleared each time the pairing dialog opens. The dialog's dismiss listener reads it to decide
     * whether to switch pairing off on the adb service.
     */
    boolean mPaired;

    public final AdbWirelessDebuggingReceiver mReceiver;

    /**
     * Creates the handler, the network callback and the broadcast receiver up front so they
     * already exist when onCreatePreferences registers them. The receiver is given this fragment
     * as its listener.
     */
    public AdbWearWirelessDebuggingFragment() {
        mHandler = new Handler(Looper.myLooper());
        mNetworkCallback = new WifiNetworkCallback();
        AdbWirelessDebuggingReceiver adbWirelessDebuggingReceiver =
                new AdbWirelessDebuggingReceiver();
        adbWirelessDebuggingReceiver.mListener = this;
        this.mReceiver = adbWirelessDebuggingReceiver;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_wireless_debugging);
        mAdbManager = IAdbManager.Stub.asInterface(ServiceManager.getService("adb"));
        mContext = getContext();

        mContentResolver = mContext.getContentResolver();
        // Refreshes the whole screen whenever the observed setting changes, whether the change
        // came from this fragment's toggle or from somewhere else.
        mToggleContentObserver =
                new ContentObserver(mHandler) {
                    @Override
                    public final void onChange(boolean selfChange, Uri uri) {
                        updatePreferenceState();
                    }
                };

        mCM = mContext.getSystemService(ConnectivityManager.class);
        // Only networks with Wi-Fi transport are requested, so the callback's link properties and
        // connected flag describe Wi-Fi alone. onDestroy unregisters the callback.
        mCM.registerNetworkCallback(
                new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build(),
                mNetworkCallback);

        // The receiver listens for the three wireless-debug actions added here and stays
        // registered until onDestroy.
        mIntentFilter = new IntentFilter("com.android.server.adb.WIRELESS_DEBUG_STATUS");
        mIntentFilter.addAction("com.android.server.adb.WIRELESS_DEBUG_PAIRING_RESULT");
        mIntentFilter.addAction("com.android.server.adb.WIRELESS_DEBUG_PAIRED_DEVICES");

        getActivity().registerReceiver(mReceiver, mIntentFilter);

        mWirelessDebugToggle =
                findPreference(PREF_WIRELESS_DEBUG_TOGGLE_KEY);

        mDeviceNamePreference =
                findPreference(PREF_WIRELESS_DEBUG_DEVICE_NAME_KEY);

        mAdbDeviceAddressPreference =
                findPreference(PREF_WIRELESS_DEBUG_IP_PORT_KEY);
        mAdbDeviceAddressPreference.setTitle(R.string.adb_wireless_device_addresses_title);
        mAdbDeviceAddressPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public final boolean onPreferenceClick(Preference preference) {
                int addressTypeRes;
                // A second tap while the address dialog is showing returns at once instead of
                // building another dialog.
                if (mDeviceAddressDialog != null && mDeviceAddressDialog.isShowing()) {
                    return true;
                }
                DialogBuilder dialogBuilder = new DialogBuilder(AdbWearWirelessDebuggingFragment.this.getActivity());
                dialogBuilder.setTitle(R.string.adb_wireless_device_addresses_title);
                View dialogView = AdbWearWirelessDebuggingFragment.this.getActivity().getLayoutInflater().inflate(R.layout.adb_wear_device_address_dialog, null);
                dialogBuilder.setView(dialogView);
                LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.device_address_container);
                // The port is read once per dialog, and that same port is appended to every
                // address listed.
                int adbWirelessPort = AdbUtils.getAdbWirelessPort(mAdbManager);
                for (AdbWirelessAddressInfo adbWirelessAddressInfo : (List<AdbWirelessAddressInfo>) getDeviceAddressesInfo()) {
                    View itemView = AdbWearWirelessDebuggingFragment.this.getActivity().getLayoutInflater().inflate(R.layout.adb_wear_device_address_item, linearLayout, false);
                    TextView textView = (TextView) itemView.findViewById(R.id.device_address_label);
                    int ordinal = adbWirelessAddressInfo.type.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                addressTypeRes = R.string.adb_address_type_ipv6;
                            } else {
                                throw new RuntimeException();
                            }
                        } else {
                            addressTypeRes = R.string.adb_address_type_ipv4;
                        }
                    } else {
                        addressTypeRes = R.string.adb_address_type_mdns;
                    }
                    textView.setText(addressTypeRes);
                    ((TextView) itemView.findViewById(R.id.device_address_value)).setText(TextUtils.formatSimple("%s:%d", adbWirelessAddressInfo.address, Integer.valueOf(adbWirelessPort)));
                    linearLayout.addView(itemView);
                }
                dialogBuilder.mHelper.mPositiveIconId = R.drawable.action_accept;
                // The OK listener does nothing on purpose, because the dialog closes itself when
                // any of its buttons is pressed.
                dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                // Clearing the field lets the next tap build a fresh dialog that shows the
                // addresses current at that moment.
                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        mDeviceAddressDialog = null;
                    }
                });
                mDeviceAddressDialog = dialogBuilder.create();
                mDeviceAddressDialog.show();
                return true;
            }
        });

        mPairingPreference =
                findPreference(PREF_WIRELESS_DEBUG_PAIRING_KEY);

        mPairedDevicesCategory =
                (PreferenceCategory) findPreference(
                        PREF_WIRELESS_DEBUG_PAIRED_DEVICES_CATEGORY_KEY);

        mSummaryPreference =
                findPreference(PREF_WIRELESS_DEBUG_SUMMARY_KEY);

        mPreferenceScreen = getPreferenceScreen();

        mWirelessDebugToggle.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    @Override
                    public final boolean onPreferenceChange(Preference preference, Object newValue) {
                        boolean enabled = ((Boolean) newValue).booleanValue();
                        // Turning debugging on without Wi-Fi only shows a warning. The setting is
                        // still written and the listener returns true, so the switch accepts the
                        // change either way.
                        if (enabled) {
                            boolean connected;
                            // The flag is read under the callback's lock because the network
                            // callbacks update it from the connectivity thread.
                            synchronized (mNetworkCallback) {
                                connected = mNetworkCallback.mConnected;
                            }
                            if (!connected) {
                                // Any earlier warning is dismissed first, so at most one warning
                                // popup is showing at a time.
                                WearAlertDialog wearAlertDialog = mWarningDialog;
                                if (wearAlertDialog != null) {
                                    wearAlertDialog.dismiss();
                                }
                                Context context = AdbWearWirelessDebuggingFragment.this.getContext();
                                // getContext() is null once the fragment is detached. In that case
                                // no popup is shown and mWarningDialog becomes null.
                                mWarningDialog = context == null ? null : DialogUtils.showPopup(context, AdbWearWirelessDebuggingFragment.this.getChildFragmentManager(), AdbWearWirelessDebuggingFragment.this.getString(R.string.adb_wireless_no_network_msg));
                            }
                        }
                        // Writes 1 or 0. The content observer then sees the change and calls
                        // updatePreferenceState, which shows or hides the detail preferences.
                        Settings.Global.putInt(mContext.getContentResolver(), "adb_wifi_enabled", enabled ? 1 : 0);
                        return true;
                    }
                });

        String deviceName = Settings.Global.getString(getContext().getContentResolver(), "device_name");
        // Falls back to the build's model name when the global "device_name" setting is absent.
        mDeviceNamePreference.setSummary(deviceName == null ? Build.MODEL : deviceName);

        mPairingPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public final boolean onPreferenceClick(Preference preference) {
                DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
                dialogBuilder.setTitle(R.string.wireless_debug_pairing_title);
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.adb_wireless_dialog, null);
                dialogBuilder.setView(dialogView);
                mSixDigitCode = (TextView) dialogView.findViewById(R.id.pairing_code);
                mDeviceAddressContainer = (LinearLayout) dialogView.findViewById(R.id.device_address_container);
                dialogBuilder.mHelper.mNegativeIconId = R.drawable.ic_cc_settings_clear;
                dialogBuilder.setNegativeButton(R.string.wireless_debug_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                // Closing the dialog in any way, by the cancel button or otherwise, switches
                // pairing off on the adb service unless mPaired was set while the dialog was open.
                dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        mPairingDialog = null;
                        if (!mPaired) {
                            try {
                                mAdbManager.disablePairing();
                            } catch (RemoteException e) {
                                Log.e(TAG, "Unable to cancel pairing");
                            }
                        }
                    }
                });
                mPairingDialog = dialogBuilder.create();
                // FLAG_SECURE keeps the pairing code out of screenshots and screen recordings.
                mPairingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
                mPairingDialog.show();
                // The flag is reset only after the dialog is shown and before the service is asked
                // to start pairing, so each pairing attempt starts unpaired.
                mPaired = false;
                try {
                    mAdbManager.enablePairingByPairingCode();
                    return true;
                } catch (RemoteException e) {
                    Log.e(TAG, "Unable to enable pairing");
                    mPairingDialog = null;
                    return true;
                }
            }
        });

        // Called with true here. onDestroy calls it with false only if the toggle is off at that
        // point.
        AdbUtil.toggleWifiHoldUp(mContext, true);
    }

    /**
     * The pairing dialog is dismissed first, so its dismiss listener can switch off pairing that
     * never finished. After that the receiver and the network callback are unregistered.
     */
    @Override
    public final void onDestroy() {
        AlertDialog pairingDialog = mPairingDialog;
        if (pairingDialog != null) {
            pairingDialog.dismiss();
        }
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
        mCM.unregisterNetworkCallback(mNetworkCallback);
        // When wireless debugging is left on, the hold-up stays as it was set in
        // onCreatePreferences.
        if (!mWirelessDebugToggle.isChecked()) {
            AdbUtil.toggleWifiHoldUp(mContext, false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        mContentResolver.unregisterContentObserver(mToggleContentObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mContentResolver.registerContentObserver(
                Settings.Global.getUriFor("adb_wifi_enabled"), false, mToggleContentObserver);
        // Refreshes on resume because the observer was not registered while the fragment was
        // paused, so it missed any change in that time.
        updatePreferenceState();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // dismissAllowingStateLoss is used because onStop can run after the fragment's state has
        // been saved, when a normal dismiss of a dialog fragment could throw.
        WearAlertDialog wearAlertDialog = mWarningDialog;
        if (wearAlertDialog != null) {
            wearAlertDialog.dismissAllowingStateLoss();
        }
        AlertDialog alertDialog = mDeviceAddressDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public List getDeviceAddressesInfo() {
        LinkProperties linkProperties;
        // Takes a snapshot under the callback's lock so that one consistent value is used for the
        // rest of the method.
        synchronized (mNetworkCallback) {
            linkProperties = mNetworkCallback.mLinkProperties;
        }
        List addresses = new ArrayList();
        if (Build.IS_ARC) {
            // On ARC the host Wi-Fi address is read from a system property.
            String[] hostAddresses =
                    SystemProperties.get("vendor.arc.net.ipv4.host_wifi_address").split(",");
            // An unset property splits into a single empty element, and the isEmpty check drops
            // it.
            if (hostAddresses.length > 0 && !TextUtils.isEmpty(hostAddresses[0])) {
                addresses.add(new AdbWirelessAddressInfo(
                        AdbWirelessAddressInfo.Type.IPV4, hostAddresses[0]));
            }
        } else if (linkProperties != null) {
            try {
                // IAdbManager has this call only from API 36 on.
                String adbWirelessHostName = (String) IAdbManager.class.getMethod("getAdbWirelessHostName").invoke(mAdbManager);
                // When the reflective call fails, the catch logs the error and the list simply has
                // no mDNS entry, while the IP addresses below are still collected.
                if (adbWirelessHostName != null) {
                    addresses.add(new AdbWirelessAddressInfo(
                            AdbWirelessAddressInfo.Type.MDNS, adbWirelessHostName));
                }
            } catch (ReflectiveOperationException e) {
                Log.e("AdbUtils", "Unable to get the adbwifi hostname", e);
            }
            // Separate lists put every IPv4 address before every IPv6 address, whatever order the
            // link reports them in.
            List ipv4Addresses = new ArrayList();
            List ipv6Addresses = new ArrayList();
            for (LinkAddress linkAddress : linkProperties.getAllLinkAddresses()) {
                InetAddress inetAddress = linkAddress.getAddress();
                if (inetAddress instanceof Inet4Address) {
                    ipv4Addresses.add(new AdbWirelessAddressInfo(
                            AdbWirelessAddressInfo.Type.IPV4, inetAddress.getHostAddress()));
                    continue;
                }
                if (inetAddress instanceof Inet6Address && !inetAddress.isLoopbackAddress()
                        && !inetAddress.isMulticastAddress()) {
                    ipv6Addresses.add(new AdbWirelessAddressInfo(
                            AdbWirelessAddressInfo.Type.IPV6, inetAddress.getHostAddress()));
                }
            }
            addresses.addAll(ipv4Addresses);
            addresses.addAll(ipv6Addresses);
        }
        return addresses;
    }

    /**
     * Reconciles the category with the paired devices, keyed by key fingerprint. Cached entries
     * missing from the input are removed, entries still present are refreshed with the new
     * PairDevice, and unseen fingerprints get new preferences. For example, cached {A, B} and
     * input {B, C} remove A, refresh B and add C. A null input removes every preference from the
     * category and leaves the cache as it is.
     */
    public final void updatePairedDevicePreferences(Map pairedDevices) {
        if (pairedDevices == null) {
            mPairedDevicesCategory.removeAll();
            return;
        }
        // The cache is created lazily on the first non-null call.
        if (mPairedDevicePreferences == null) {
            mPairedDevicePreferences = new HashMap();
        } else if (!mPairedDevicePreferences.isEmpty()) {
            Set set = mPairedDevicePreferences.entrySet();
            // Drop preferences of devices that are no longer paired and refresh the others.
            set.removeIf(obj -> {
                Map.Entry entry = (Map.Entry) obj;
                PairDevice pairDevice = (PairDevice) pairedDevices.get(entry.getKey());
                if (pairDevice == null) {
                    mPairedDevicesCategory.removePreference((Preference) entry.getValue());
                    return true;
                }
                AdbWearPairedDevicePreference adbWearPairedDevicePreference = (AdbWearPairedDevicePreference) entry.getValue();
                adbWearPairedDevicePreference.mPairedDevice = pairDevice;
                adbWearPairedDevicePreference.refresh();
                return false;
            });
        }
        for (Map.Entry entry : (Set<Map.Entry>) pairedDevices.entrySet()) {
            // Only fingerprints with no cached preference are added, so devices that were just
            // refreshed above are not added twice.
            if (mPairedDevicePreferences.get(entry.getKey()) == null) {
                PairDevice pairDevice = (PairDevice) entry.getValue();
                AdbWearPairedDevicePreference adbWearPairedDevicePreference = new AdbWearPairedDevicePreference(mPairedDevicesCategory.getContext());
                adbWearPairedDevicePreference.mPairedDevice = pairDevice;
                adbWearPairedDevicePreference.refresh();
                mPairedDevicePreferences.put((String) entry.getKey(), adbWearPairedDevicePreference);
                // Tapping the preference opens AdbWearDeviceDetailsFragment, which receives the
                // PairDevice in its extras under "wireless_adb_paired_device".
                adbWearPairedDevicePreference.setFragment(AdbWearDeviceDetailsFragment.class.getName());
                adbWearPairedDevicePreference.getExtras().putParcelable("wireless_adb_paired_device", (Parcelable) pairedDevices.get(entry.getKey()));
                mPairedDevicesCategory.addPreference(adbWearPairedDevicePreference);
            }
        }
    }

    public final void updatePreferenceState() {
        // An absent setting defaults to 0, so the screen treats wireless debugging as off until the
        // setting says otherwise.
        int adbWifiEnabled = Settings.Global.getInt(mContentResolver, "adb_wifi_enabled", 0);
        boolean enabled = false;
        if (adbWifiEnabled != 0) {
            enabled = true;
        }
        mWirelessDebugToggle.setChecked(enabled);
        // When debugging is on, the detail preferences are shown and the summary is hidden. When
        // it is off, the opposite happens below.
        if (enabled) {
            mPreferenceScreen.addPreference(mDeviceNamePreference);
            mPreferenceScreen.addPreference(mAdbDeviceAddressPreference);
            mPreferenceScreen.addPreference(mPairingPreference);
            mPreferenceScreen.addPreference(mPairedDevicesCategory);
            mPreferenceScreen.removePreference(mSummaryPreference);
            updateWirelessAdbDeviceAddress();
            // Pairing can be tapped only when the adb service reports a port above zero.
            mPairingPreference.setEnabled(AdbUtils.getAdbWirelessPort(mAdbManager) > 0);
            try {
                FingerprintAndPairDevice[] pairedDevices = mAdbManager.getPairedDevices();
                Map devicesByFingerprint = new HashMap();
                // If the same fingerprint appears twice, the later device replaces the earlier one
                // in the map.
                for (FingerprintAndPairDevice pairedDevice : pairedDevices) {
                    devicesByFingerprint.put(pairedDevice.keyFingerprint, pairedDevice.device);
                }
                updatePairedDevicePreferences(devicesByFingerprint);
                return;
            } catch (RemoteException e) {
                Log.e("WearWirelessDebuggingFrag", "Unable to request the paired list for Adb wireless");
                return;
            }
        }
        mPreferenceScreen.removePreference(mDeviceNamePreference);
        mPreferenceScreen.removePreference(mAdbDeviceAddressPreference);
        mPreferenceScreen.removePreference(mPairingPreference);
        mPreferenceScreen.removePreference(mPairedDevicesCategory);
        mPreferenceScreen.addPreference(mSummaryPreference);
    }

    /**
     * Sets the address summary. With no addresses it shows the disconnected text, and with a port
     * of zero or less it shows the not-allowed text; both cases disable the preference. The
     * empty-list check comes first, so without Wi-Fi the disconnected text wins even when the port
     * is also zero.
     */
    public final void updateWirelessAdbDeviceAddress() {
        Preference preference;
        String summary;
        Log.d("WearWirelessDebuggingFrag", "updateWirelessAdbDeviceAddress");
        int adbWirelessPort = AdbUtils.getAdbWirelessPort(mAdbManager);
        List deviceAddressesInfo = getDeviceAddressesInfo();
        if (deviceAddressesInfo.isEmpty()) {
            mAdbDeviceAddressPreference.setSummary(mContext.getString(R.string.adb_wireless_unavailable_disconnected));
            mAdbDeviceAddressPreference.setEnabled(false);
            return;
        }
        if (adbWirelessPort <= 0) {
            mAdbDeviceAddressPreference.setSummary(mContext.getString(R.string.adb_wireless_unavailable_not_allowed));
            mAdbDeviceAddressPreference.setEnabled(false);
            return;
        }
        // Only the first address is shown in full, in the form "address:port".
        String firstAddress = TextUtils.formatSimple("%s:%d", ((AdbWirelessAddressInfo) deviceAddressesInfo.get(0)).address, Integer.valueOf(adbWirelessPort));
        mAdbDeviceAddressPreference.setEnabled(true);
        if (deviceAddressesInfo.size() == 1) {
            preference = mAdbDeviceAddressPreference;
            summary = firstAddress;
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("count", deviceAddressesInfo.size() - 1);
            hashMap.put("first_address", firstAddress);
            preference = mAdbDeviceAddressPreference;
            summary = MessageFormat.format(mContext.getString(R.string.adb_wireless_device_addresses_summary_more), hashMap);
        }
        preference.setSummary(summary);
    }

    /**
     * Records the Wi-Fi state that the fragment reads. Both fields are guarded by this instance's
     * monitor, because the callbacks arrive on the connectivity thread while the fragment reads on
     * its own thread. mConnected becomes true only once link properties arrive.
     */
    static class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
        public boolean mConnected;
        public LinkProperties mLinkProperties;

        public WifiNetworkCallback() {
        }

        @Override
        public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            if (Log.isLoggable("WearWirelessDebuggingFrag", Log.VERBOSE)) {
                Log.v("WearWirelessDebuggingFrag", "WiFi debugging link properties changed");
            }
            // Both fields change in one locked block, so a reader never sees link properties
            // paired with a stale connected flag.
            synchronized (this) {
                mLinkProperties = linkProperties;
                mConnected = true;
            }
        }

        @Override
        public final void onLost(Network network) {
            if (Log.isLoggable("WearWirelessDebuggingFrag", Log.VERBOSE)) {
                Log.v("WearWirelessDebuggingFrag", "WiFi debugging lost WiFi network");
            }
            // Losing the network clears the link properties, so getDeviceAddressesInfo then
            // returns an empty list and the address preference shows the disconnected text.
            synchronized (this) {
                mLinkProperties = null;
                mConnected = false;
            }
        }
    }
}
