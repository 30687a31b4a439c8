package com.google.android.clockwork.settings.connectivity.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;

import com.android.settingslib.wifi.WifiEnterpriseRestrictionUtils;
import com.android.wifitrackerlib.WifiEntry;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Preference which represents an access point.
 */
public class AccessPointPreference extends WearPreference implements WifiEntry.WifiEntryCallback {

  /**
   * Indexed by signal level 0 to 4. updateValues maps any other level to 0, so both arrays must
   * keep exactly five entries.
   */
  public static final int[] PUBLIC_AP_ICONS = new int[] {
      R.drawable.ic_cc_settings_wifi_0,
      R.drawable.ic_cc_settings_wifi_1,
      R.drawable.ic_cc_settings_wifi_2,
      R.drawable.ic_cc_settings_wifi_3,
      R.drawable.ic_cc_settings_wifi_4
  };

  public static final int[] SECURE_AP_ICONS = new int[] {
      R.drawable.ic_cc_settings_wifi_secure_0,
      R.drawable.ic_cc_settings_wifi_secure_1,
      R.drawable.ic_cc_settings_wifi_secure_2,
      R.drawable.ic_cc_settings_wifi_secure_3,
      R.drawable.ic_cc_settings_wifi_secure_4
  };

  /**
   * Returns a hashed representation of the given AP key. This method will first try to use
   * SHA-256 to create the hash. However, if SHA-256 is not available (which is very unlikely),
   * it will fall back to (relatively much less secure) string hashing.
   */
  public static String getHashedKey(String keyToHash) {
    // A null key yields a null hash.
    if (keyToHash == null) {
      return null;
    }
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      byte[] hash = md.digest(keyToHash.getBytes(StandardCharsets.UTF_8));
      StringBuilder hexString = new StringBuilder();
      // Each byte becomes two lowercase hex digits, so SHA-256 gives 64 characters. The mask turns
      // byte -1 into 255, giving "ff"; byte 10 gives "a", padded to "0a".
      for (byte aHash : hash) {
        String hex = Integer.toHexString(0xff & aHash);
        if (hex.length() == 1) {
          hexString.append('0');
        }
        hexString.append(hex);
      }
      return hexString.toString();
    } catch(Exception e) {
      // SHA-256 is guaranteed to be available, but this is here for backup indefinitely.
      return String.valueOf(keyToHash.hashCode());
    }
  }

  public WifiEntry mWifiEntry;

  public String mCurrentRawKey;

  public AccessPointPreference(Context context) {
    super(context);

  }

  @Override
  public final void onUpdated() {
    // An entry without a key is skipped entirely, and its title, icon and summary are left
    // unchanged.
    final String accessPointKey = mWifiEntry.getKey();
    if (accessPointKey == null) {
      return;
    }

    // If the old raw key does not match, or is null, then this was newly created and we need to
    // fire an intent to signify that the key was just created/is being updated.
    if (mCurrentRawKey == null || !mCurrentRawKey.equals(accessPointKey)) {
      // The preference key is the hash; mCurrentRawKey keeps the raw key so the next change can be
      // detected.
      setKey(getHashedKey(accessPointKey));

      Intent changeIntent = new Intent(
          "com.google.android.clockwork.settings.connectivity.wifi.ACCESS_POINT_CHANGED");
      // This extra holds the previous raw key, which is null on the first update. It must be read
      // before mCurrentRawKey is overwritten below.
      changeIntent.putExtra("access_point_key", mCurrentRawKey);
      changeIntent.putExtra("new_access_point_key", accessPointKey);
      // Only receivers holding this permission get the broadcast.
      getContext().sendBroadcast(
          changeIntent, "com.google.android.clockwork.settings.ACCESS_POINT_KEY_CHANGED");
      mCurrentRawKey = accessPointKey;
    }
    updateValues();
  }

  @SuppressWarnings("deprecation")
  public final void updateValues() {
    setTitle(mWifiEntry.getSsid());
    int rssi = mWifiEntry.getLevel();
    boolean isSecure = mWifiEntry.getSecurity() != WifiEntry.SECURITY_NONE;
    // A level outside 0 to 4 would index past the icon arrays, so it shows the weakest icon.
    if (rssi < 0 || rssi > 4) {
      rssi = 0;
    }
    int icon = isSecure ? SECURE_AP_ICONS[rssi] : PUBLIC_AP_ICONS[rssi];
    setIcon(getContext().getDrawable(icon));

    // Connected and connecting set their summary and return, skipping the policy override at the
    // end. Unknown states keep the previous summary. Only disconnected falls through.
    switch (mWifiEntry.getConnectedState()) {
      case WifiEntry.CONNECTED_STATE_CONNECTED:
        setSummary(R.string.wifi_current_connection_connected);
        return;
      case WifiEntry.CONNECTED_STATE_CONNECTING:
        setSummary(R.string.wifi_current_connection_connecting);
        return;
      case WifiEntry.CONNECTED_STATE_DISCONNECTED:
        // Not connected, so describe the saved configuration below.
        break;
      default:
        return;
    }
    final WifiConfiguration config = mWifiEntry.getWifiConfiguration();
    if (config == null) {
      setSummary(null /* summary */);
    } else if (config.hasNoInternetAccess()) {
      setSummary(R.string.wifi_connection_no_internet);
    } else {
      WifiConfiguration.NetworkSelectionStatus status = config.getNetworkSelectionStatus();
      if (status.getNetworkSelectionStatus()
          != WifiConfiguration.NetworkSelectionStatus.NETWORK_SELECTION_ENABLED) {
        int disableReason = status.getNetworkSelectionDisableReason();
        // 8: disabled because of a wrong password.
        if (disableReason == 8) {
          setSummary(R.string.wifi_disabled_password_failure);
        } else {
          setSummary(R.string.wifi_connection_failure);
        }
      } else {
        setSummary(R.string.wifi_remembered);
      }
    }

    // When policy forbids adding Wi-Fi configurations, an unsaved network shows the entry's own
    // summary in place of the one chosen above.
    if (!WifiEnterpriseRestrictionUtils.isAddWifiConfigAllowed(getContext())
        && !mWifiEntry.isSaved()) {
      setSummary(mWifiEntry.getSummary());
    }
  }
}
