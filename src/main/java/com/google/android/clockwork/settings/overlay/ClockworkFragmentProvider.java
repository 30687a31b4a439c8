/*
 * Supplies settings screens as fragment objects and reports which fragment class names belong to
 * two host screens, by implementing FragmentProvider. The constructor wraps two
 * FragmentNameSetSupplier instances, with ids 0 and 1, in Kotlin lazy holders, so each name set is
 * built on its first request and then reused. The factory methods keep no reference to what they
 * return, and all but bluetoothConnectSettingsFragment construct a new fragment per call. The two
 * lazy holders are the only state, and no call order is needed.
 */
package com.google.android.clockwork.settings.overlay;

import android.os.Bundle;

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

import kotlin.Lazy;

public class ClockworkFragmentProvider implements FragmentProvider {

    /**
     * Both holders use LazyKt.lazy's default synchronized mode, so the supplier's invoke runs at
     * most once per holder, even under concurrent first access, and its set is kept for the life
     * of this provider. Nothing is computed here. The ids must agree with the switch in
     * FragmentNameSetSupplier.invoke, where 1 reaches the default branch.
     */
    public ClockworkFragmentProvider() {
        this.mainActivityFragments$delegate = kotlin.LazyKt.lazy(new FragmentNameSetSupplier((byte) 0));
        this.wearablePhonePreferenceActivityFragments$delegate =
                kotlin.LazyKt.lazy(new FragmentNameSetSupplier((byte) 1));
    }

    /**
     * The first call runs the id 0 supplier, and later calls return the same set object. The cast
     * from Object holds because invoke returns a Kotlin set whose elements are Strings.
     */
    @Override
    public Set getMainActivityFragments() {
        return (Set) this.mainActivityFragments$delegate.getValue();
    }

    /**
     * Follows the same lazy path through the id 1 holder. The two sets are built independently, so
     * reading one never builds the other.
     */
    @Override
    public Set getWearablePhonePreferenceActivityFragments() {
        return (Set) this.wearablePhonePreferenceActivityFragments$delegate.getValue();
    }

    /**
     * This and every other factory using a plain constructor return a distinct fragment on each
     * call. A caller that needs the same instance again must keep its own reference.
     */
    @Override
    public final AccessibilityFragment accessibilityFragment() {
        return new AccessibilityFragment();
    }

    @Override
    public final AccountsSettingsFragment accountSettingFragment() {
        return new AccountsSettingsFragment();
    }

    @Override
    public final AirplaneModeSettingsFragment airplaneModeSettingsFragment() {
        return new AirplaneModeSettingsFragment();
    }

    @Override
    public final AlarmsAndRemindersAppsListFragment alarmsAndRemindersAppsListFragment() {
        return new AlarmsAndRemindersAppsListFragment();
    }

    @Override
    public final AppsSettingsFragment appsSettingsFragment() {
        return new AppsSettingsFragment();
    }

    @Override
    public final AudioAdjustmentFragment audioAdjustmentFragment() {
        return new AudioAdjustmentFragment();
    }

    /**
     * This method is not final, unlike most factories here, so a subclass may override it. The
     * same holds for the two name-set getters and for bedtimeModeSettingsFragment,
     * developerOptionsFragment, developerOptionsFragmentClassName and displaySettingsFragment.
     */
    @Override
    public BatterySaverFragment batterySaverFragment() {
        return new BatterySaverFragment();
    }

    // [joins when its area compiles] @Override
    // [joins when its area compiles] public final BedtimeModeCustomizeSettingsFragment bedtimeModeCustomizeSettingsFragment() {
        // [joins when its area compiles] return new BedtimeModeCustomizeSettingsFragment();
    // [joins when its area compiles] }

    @Override
    public BedtimeModeSettingsFragment bedtimeModeSettingsFragment() {
        return new BedtimeModeSettingsFragment();
    }

    /**
     * Forwards all four values unchanged to BluetoothConnectSettingsFragment.newInstance, which
     * decides how they are stored. No Bundle is built in this class for this screen.
     */
    @Override
    public final BluetoothConnectSettingsFragment bluetoothConnectSettingsFragment(
            int filterType,
            boolean showPairNewDeviceInTitle,
            boolean switchFragment,
            boolean returnPickerResult) {
        return BluetoothConnectSettingsFragment.newInstance(
                filterType, showPairNewDeviceInTitle, switchFragment, returnPickerResult);
    }

    @Override
    public final BluetoothGeneralSettingsFragment bluetoothGeneralSettingsFragment() {
        // Takes no parameters: the device-picker filter type is always 0 and
        // EXTRA_CLOSE_ON_CONNECT is always false.
        BluetoothGeneralSettingsFragment result = new BluetoothGeneralSettingsFragment();
        Bundle params = new Bundle();
        params.putInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", 0);
        params.putBoolean("EXTRA_CLOSE_ON_CONNECT", false);
        // Arguments are attached to the new, not yet added fragment. The framework keeps arguments
        // when it recreates a fragment through its no-argument constructor, so the values survive
        // recreation.
        result.setArguments(params);
        return result;
    }

    @Override
    public final BluetoothScanFragment bluetoothScanFragment(int filterType) {
        // Passes filterType under the same key that bluetoothGeneralSettingsFragment fills with 0,
        // so bluetoothScanFragment(0) gets the same filter value. Any int is accepted here without
        // a range check, and no close-on-connect flag is set.
        Bundle params = new Bundle();
        params.putInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", filterType);
        BluetoothScanFragment result = new BluetoothScanFragment();
        result.setArguments(params);
        return result;
    }

    @Override
    public final ConnectivitySettingsFragment connectivitySettingsFragment() {
        return new ConnectivitySettingsFragment();
    }

    @Override
    public DeveloperOptionsFragment developerOptionsFragment() {
        return new DeveloperOptionsFragment();
    }

    /**
     * Returns the fully qualified name, in the same string form used in the main-activity name
     * set. A caller can refer to the developer screen by name without creating the fragment.
     */
    @Override
    public String developerOptionsFragmentClassName() {
        return DeveloperOptionsFragment.class.getName();
    }

    @Override
    public final AdminApplicationListFragment deviceAdminAppListFragment() {
        return new AdminApplicationListFragment();
    }

    @Override
    public final OverallDeviceAdministrationSettingsFragment deviceAdministrationSettingsFragment() {
        return new OverallDeviceAdministrationSettingsFragment();
    }

    @Override
    public final DeviceInfoFragment deviceInfoFragment() {
        return new DeviceInfoFragment();
    }

    @Override
    public DisplaySettingsFragment displaySettingsFragment() {
        return new DisplaySettingsFragment();
    }

    @Override
    public final DoNotDisturbModeSettingsFragment doNotDisturbModeSettingsFragment() {
        return new DoNotDisturbModeSettingsFragment();
    }

    @Override
    public final GoogleSettingsFragment googleSettingsFragment() {
        return new GoogleSettingsFragment();
    }

    @Override
    public final EnterprisePrivacySettingsFragment enterprisePrivacySettingsFragment() {
        return new EnterprisePrivacySettingsFragment();
    }

    @Override
    public final LocationSettingsFragment locationSettingsFragment() {
        return new LocationSettingsFragment();
    }

    @Override
    public final NfcSettingsFragment nfcSettingsFragment() {
        return new NfcSettingsFragment();
    }

    @Override
    public final PasswordSettingsFragment passwordSettingsFragment() {
        return new PasswordSettingsFragment();
    }

    @Override
    public final PhoneSwitchFragment phoneSwitchFragment() {
        return new PhoneSwitchFragment();
    }

    @Override
    public final SecuritySettingsFragment securitySettingsFragment() {
        return new SecuritySettingsFragment();
    }

    @Override
    public final SoundSettingsFragment soundSettingsFragment() {
        return new SoundSettingsFragment();
    }

    @Override
    public final SystemLicenseFileListFragment systemLicenseFileListFragment() {
        return new SystemLicenseFileListFragment();
    }

    @Override
    public final TheaterModeSettingsFragment theaterModeSettingsFragment() {
        return new TheaterModeSettingsFragment();
    }

    @Override
    public final TrustAgentsFragment trustAgentsFragment() {
        return new TrustAgentsFragment();
    }

    @Override
    public final TtsFragment ttsFragment() {
        return new TtsFragment();
    }

    @Override
    public final UsageAccessAppsListFragment usageAccessAppsListFragment() {
        return new UsageAccessAppsListFragment();
    }

    @Override
    public final WifiSettingsFragment wifiSettingsFragment() {
        return new WifiSettingsFragment();
    }

    /**
     * Public and final, assigned once in the constructor. Calling getValue on this field directly
     * yields the same cached set as getMainActivityFragments.
     */
    public final Lazy mainActivityFragments$delegate;
    public final Lazy
            wearablePhonePreferenceActivityFragments$delegate;
}
