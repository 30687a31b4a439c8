/*
 * Fills a preference screen with details of the current Wi-Fi network. The "ssid" argument becomes
 * the title. IPv4 and IPv6 addresses are read from the link properties of WifiManager's current
 * network. The MAC address is shown only while the active network reports connected. Rows for
 * address kinds that were not found are hidden, and everything is computed once in
 * onCreatePreferences.
 */
package com.google.android.clockwork.settings.connectivity.wifi;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays information about the current network to which this watch is connected.
 */
public class WifiCurrentNetworkFragment extends SettingsPreferenceFragmentCompat {

  WifiCurrentNetworkFragment$WifiManagerProvider mWifiManagerProvider =
      new WifiCurrentNetworkFragment$WifiManagerProvider() {};

  @Override
  public final void onCreatePreferences(Bundle bundle, String rootKey) {
    useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_wifi_current_network);

    ConnectivityManager connectivityManager = getContext().getSystemService(ConnectivityManager.class);
    WifiManager wifiManager = getContext().getSystemService(WifiManager.class);

    // The fragment must be created with an arguments bundle, or this call throws.
    getPreferenceScreen().setTitle(getArguments().getString("ssid"));

    String ipv4Address = "";
    List<String> ipv6Addresses = new ArrayList<>();
    Network currentNetwork = wifiManager.getCurrentNetwork();
    // Can be null, for example when there is no current network, so the address rows are then
    // hidden.
    LinkProperties properties = connectivityManager.getLinkProperties(currentNetwork);
    if (properties != null) {
      List<LinkAddress> addresses = properties.getLinkAddresses();
      for (LinkAddress address : addresses) {
        if (address.isIpv4()) {
          // Each IPv4 address overwrites the previous one, so with two IPv4 addresses only the
          // last is shown.
          ipv4Address = address.getAddress().getHostAddress();
        } else if (address.isIpv6()) {
          // Every IPv6 address is kept, so a link-local and a global address both appear.
          ipv6Addresses.add(address.getAddress().getHostAddress());
        }
      }
    }

    // The key must exist in the XML loaded above, because the result is used without a null check.
    Preference preferenceIpv4Address = findPreference("pref_wifi_view_ipv4_address");
    if (TextUtils.isEmpty(ipv4Address)) {
      preferenceIpv4Address.setVisible(false);
    } else {
      preferenceIpv4Address.setVisible(true);
      preferenceIpv4Address.setSummary(ipv4Address);
    }

    Preference preferenceIpv6Addresses = findPreference("pref_wifi_view_ipv6_addresses");
    if (ipv6Addresses.isEmpty()) {
      preferenceIpv6Addresses.setVisible(false);
    } else {
      preferenceIpv6Addresses.setVisible(true);
      // Joins with a blank line, so addresses a and b show as a, an empty line, then b.
      preferenceIpv6Addresses.setSummary(String.join("\n\n", ipv6Addresses));
    }

    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // Connection info is read only while the active network reports connected; otherwise the MAC
    // row shows the unavailable text.
    WifiInfo wifiInfo =
        networkInfo != null && networkInfo.isConnected()
            ? wifiManager.getConnectionInfo()
            : null;

    findPreference("pref_wifi_view_mac_address")
        .setSummary(
            wifiInfo == null
                ? getContext().getString(R.string.wifi_status_unavailable)
                : wifiInfo.getMacAddress());
  }
}
