/*
 * Declares the contract through which settings code obtains a fragment for each settings screen,
 * along with the sets of fragment class names for two host screens. Callers depend on this
 * interface rather than on how each fragment is constructed. ClockworkFragmentProvider, the
 * implementation here, builds the name sets lazily and creates fragments on each call. Most
 * methods take no arguments; only the Bluetooth connect and scan methods carry caller-chosen
 * values.
 */
package com.google.android.clockwork.settings.overlay;

import com.google.android.clockwork.settings.accessibility.AccessibilityFragment;
import com.google.android.clockwork.settings.accessibility.tts.TtsFragment;
import com.google.android.clockwork.settings.accounts.AccountsSettingsFragment;
import com.google.android.clockwork.settings.apps.AppsSettingsFragment;
import com.google.android.clockwork.settings.apps.UsageAccessAppsListFragment;
import com.google.android.clockwork.settings.apps.alarm.AlarmsAndRemindersAppsListFragment;
import com.google.android.clockwork.settings.connectivity.AirplaneModeSettingsFragment;
import com.google.android.clockwork.settings.connectivity.BluetoothConnectSettingsFragment;
import com.google.android.clockwork.settings.connectivity.BluetoothGeneralSettingsFragment;
import com.google.android.clockwork.settings.connectivity.ConnectivitySettingsFragment;
import com.google.android.clockwork.settings.connectivity.LocationSettingsFragment;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothScanFragment;
import com.google.android.clockwork.settings.connectivity.nfc.NfcSettingsFragment;
import com.google.android.clockwork.settings.connectivity.wifi.WifiSettingsFragment;
import com.google.android.clockwork.settings.developer.DeveloperOptionsFragment;
import com.google.android.clockwork.settings.display.DisplaySettingsFragment;
import com.google.android.clockwork.settings.enterprise.AdminApplicationListFragment;
import com.google.android.clockwork.settings.enterprise.EnterprisePrivacySettingsFragment;
import com.google.android.clockwork.settings.google.GoogleSettingsFragment;
import com.google.android.clockwork.settings.passwords.PasswordSettingsFragment;
// [joins when its area compiles] import com.google.android.clockwork.settings.prioritymodes.BedtimeModeCustomizeSettingsFragment;
import com.google.android.clockwork.settings.prioritymodes.BedtimeModeSettingsFragment;
import com.google.android.clockwork.settings.prioritymodes.DoNotDisturbModeSettingsFragment;
import com.google.android.clockwork.settings.prioritymodes.TheaterModeSettingsFragment;
import com.google.android.clockwork.settings.security.OverallDeviceAdministrationSettingsFragment;
import com.google.android.clockwork.settings.security.SecuritySettingsFragment;
import com.google.android.clockwork.settings.security.TrustAgentsFragment;
import com.google.android.clockwork.settings.sound.SoundSettingsFragment;
import com.google.android.clockwork.settings.sound.audioadjustment.AudioAdjustmentFragment;
import com.google.android.clockwork.settings.system.BatterySaverFragment;
import com.google.android.clockwork.settings.system.DeviceInfoFragment;
import com.google.android.clockwork.settings.system.PhoneSwitchFragment;
import com.google.android.clockwork.settings.system.SystemLicenseFileListFragment;

import java.util.Set;

public interface FragmentProvider {

    /**
     * Returns fully qualified fragment class names as Strings in a raw Set.
     * ClockworkFragmentProvider builds this set once and returns the same set afterwards, and it
     * includes names of fragments that have no method here.
     */
    Set getMainActivityFragments();

    /**
     * Has the same form as getMainActivityFragments; in ClockworkFragmentProvider it lists the
     * cellular-related fragment names.
     */
    Set getWearablePhonePreferenceActivityFragments();

    /**
     * In ClockworkFragmentProvider, each no-argument method like this one returns a new instance
     * per call, so callers should not expect the same object from two calls.
     */
    AccessibilityFragment accessibilityFragment();

    AccountsSettingsFragment accountSettingFragment();

    AirplaneModeSettingsFragment airplaneModeSettingsFragment();

    AlarmsAndRemindersAppsListFragment alarmsAndRemindersAppsListFragment();

    AppsSettingsFragment appsSettingsFragment();

    AudioAdjustmentFragment audioAdjustmentFragment();

    BatterySaverFragment batterySaverFragment();

    // [joins when its area compiles] BedtimeModeCustomizeSettingsFragment bedtimeModeCustomizeSettingsFragment();

    BedtimeModeSettingsFragment bedtimeModeSettingsFragment();

    /**
     * ClockworkFragmentProvider passes these four values unchanged to
     * BluetoothConnectSettingsFragment.newInstance.
     */
    BluetoothConnectSettingsFragment bluetoothConnectSettingsFragment(
            int filterType,
            boolean showPairNewDeviceInTitle,
            boolean switchFragment,
            boolean returnPickerResult);

    /**
     * Takes no filter: ClockworkFragmentProvider sets the filter type to 0 and the
     * close-on-connect flag to false.
     */
    BluetoothGeneralSettingsFragment bluetoothGeneralSettingsFragment();

    /**
     * ClockworkFragmentProvider stores filterType, unchecked, in the fragment's arguments under
     * the device-picker filter key.
     */
    BluetoothScanFragment bluetoothScanFragment(int filterType);

    ConnectivitySettingsFragment connectivitySettingsFragment();

    DeveloperOptionsFragment developerOptionsFragment();

    /**
     * Returns a class name rather than an instance, so a caller can name the developer screen
     * without building it. In ClockworkFragmentProvider this is the same string found in the
     * main-activity set.
     */
    String developerOptionsFragmentClassName();

    AdminApplicationListFragment deviceAdminAppListFragment();

    OverallDeviceAdministrationSettingsFragment deviceAdministrationSettingsFragment();

    DeviceInfoFragment deviceInfoFragment();

    DisplaySettingsFragment displaySettingsFragment();

    DoNotDisturbModeSettingsFragment doNotDisturbModeSettingsFragment();

    GoogleSettingsFragment googleSettingsFragment();

    EnterprisePrivacySettingsFragment enterprisePrivacySettingsFragment();

    LocationSettingsFragment locationSettingsFragment();

    NfcSettingsFragment nfcSettingsFragment();

    PasswordSettingsFragment passwordSettingsFragment();

    PhoneSwitchFragment phoneSwitchFragment();

    SecuritySettingsFragment securitySettingsFragment();

    SoundSettingsFragment soundSettingsFragment();

    SystemLicenseFileListFragment systemLicenseFileListFragment();

    TheaterModeSettingsFragment theaterModeSettingsFragment();

    TrustAgentsFragment trustAgentsFragment();

    TtsFragment ttsFragment();

    UsageAccessAppsListFragment usageAccessAppsListFragment();

    WifiSettingsFragment wifiSettingsFragment();
}
