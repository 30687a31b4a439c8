/*
 * Builds one of two fixed sets of fragment class names, chosen by a byte id given at construction.
 * ClockworkFragmentProvider hands instances with ids 0 and 1 to Kotlin lazy holders, which call
 * invoke once and keep the result. Each call to invoke builds a new set from a new array, so any
 * caching is left to the caller. An instance holds only its id, which cannot change after
 * construction.
 */
package com.google.android.clockwork.settings.overlay;

import com.google.android.clockwork.settings.MainSettingsActivity;
import com.google.android.clockwork.settings.connectivity.LocationSettingsFragment;
import com.google.android.clockwork.settings.connectivity.ConnectivitySettingsFragment;
import com.google.android.clockwork.settings.apps.alarm.AlarmsAndRemindersAppsListFragment;
import com.google.android.clockwork.settings.apps.UsageAccessAppsListFragment;
import com.google.android.clockwork.settings.apps.AppsSettingsFragment;
import com.google.android.clockwork.settings.apps.AppsNotificationsListFragment;
import com.google.android.clockwork.settings.apps.AppsNotificationDetailFragment;
import com.google.android.clockwork.settings.apps.AppStorageSettingsFragment;
import com.google.android.clockwork.settings.apps.AppInfoSettingsFragment;
import com.google.android.clockwork.settings.apps.AdvancedAppSettingsFragment;
import com.google.android.clockwork.settings.accessibility.AccessibilityFragment;
import com.google.android.clockwork.settings.accessibility.tts.TtsFragment;
import com.google.android.clockwork.settings.accounts.AccountsSettingsFragment;
import com.google.android.clockwork.settings.apps.AppDetailsFragment;
import com.google.android.clockwork.settings.cellular.CellularAdvancedFragment;
import com.google.android.clockwork.settings.cellular.SimStatusFragment;
import com.google.android.clockwork.settings.cellular.TwinningFragment;
import com.google.android.clockwork.settings.connectivity.AirplaneModeSettingsFragment;
import com.google.android.clockwork.settings.connectivity.BluetoothConnectSettingsFragment;
import com.google.android.clockwork.settings.connectivity.BluetoothGeneralSettingsFragment;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothScanFragment;
import com.google.android.clockwork.settings.connectivity.cellular.CellularSettingsFragment;
import com.google.android.clockwork.settings.connectivity.cellular.MobileConnectionSettingsFragment;
import com.google.android.clockwork.settings.connectivity.nfc.NfcSettingsFragment;
import com.google.android.clockwork.settings.connectivity.nfc.WearPaymentDefaultDialogFragment;
import com.google.android.clockwork.settings.connectivity.wifi.WifiSettingsFragment;
import com.google.android.clockwork.settings.developer.DeveloperOptionsFragment;
import com.google.android.clockwork.settings.display.AdaptiveBrightnessFragment;
import com.google.android.clockwork.settings.display.DisplaySettingsFragment;
import com.google.android.clockwork.settings.enterprise.AdminApplicationListFragment;
import com.google.android.clockwork.settings.enterprise.EnterprisePrivacySettingsFragment;
import com.google.android.clockwork.settings.gestures.GesturesSettingsFragment;
import com.google.android.clockwork.settings.gestures.OneHandedGesturesSettingsFragment;
import com.google.android.clockwork.settings.google.GoogleSettingsFragment;
import com.google.android.clockwork.settings.health.ProfileSettingsFragment;
import com.google.android.clockwork.settings.input.AvailableVirtualKeyboardFragment;
import com.google.android.clockwork.settings.input.InputMethodFragment;
import com.google.android.clockwork.settings.passwords.PasswordSettingsFragment;
import com.google.android.clockwork.settings.prioritymodes.PriorityModesSettingsFragment;
import com.google.android.clockwork.settings.security.OverallDeviceAdministrationSettingsFragment;
import com.google.android.clockwork.settings.security.SecuritySettingsFragment;
import com.google.android.clockwork.settings.sound.SoundSettingsFragment;
import com.google.android.clockwork.settings.sound.VibrationSettingsFragment;
import com.google.android.clockwork.settings.system.BatterySaverFragment;
import com.google.android.clockwork.settings.system.DateTimeSettingsFragment;
import com.google.android.clockwork.settings.system.DeviceInfoFragment;
import com.google.android.clockwork.settings.system.PhoneSwitchFragment;
import com.google.android.clockwork.settings.system.SystemLicenseFileListFragment;
import com.google.android.clockwork.settings.system.SystemSettingsFragment;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

/**
 * Implements Kotlin's Function0 so that an instance can serve directly as the initializer for
 * LazyKt.lazy. invoke returns Object, as that raw interface requires, and callers cast the result
 * to Set.
 */
public final class FragmentNameSetSupplier implements Function0 {
    /**
     * Only 0 is tested. Every other value, including 1 and any negative byte, selects the cellular
     * set.
     */
    public final byte classId;


    /**
     * Accepts any byte without checking it; the choice is made later, in invoke.
     */
    public FragmentNameSetSupplier(byte classId) {
        this.classId = classId;
    }


    // 0 yields the main activity's fragment names; anything else the phone preference (cellular) ones.
    @Override
    public final Object invoke() {
        // The byte is widened to int for the switch. Each branch returns, so no set leaks into the
        // other branch.
        switch (classId) {
            // The list here is kept apart from the factory methods in ClockworkFragmentProvider.
            // AdaptiveBrightnessFragment appears here without a factory, while TrustAgentsFragment
            // has a factory but is not listed, so adding a screen may need an edit in both places.
            case 0:
                // Names come from Class.getName (or are written out for fragments whose area does not
                // compile yet), so a nested class keeps its '$' separator, as in
                // MainSettingsActivity$MainSettingsFragment after the package prefix. Kotlin setOf
                // keeps the listed order and counts a repeated name once. A fragment class left
                // out of this list is also absent from getMainActivityFragments.
                return SetsKt.setOf(new String[]{AccessibilityFragment.class.getName(),
                        AccountsSettingsFragment.class.getName(), AdaptiveBrightnessFragment.class.getName(),
                        AdminApplicationListFragment.class.getName(), AdvancedAppSettingsFragment.class.getName(),
                        AirplaneModeSettingsFragment.class.getName(),
                        AlarmsAndRemindersAppsListFragment.class.getName(), AppDetailsFragment.class.getName(),
                        AppInfoSettingsFragment.class.getName(), AppStorageSettingsFragment.class.getName(),
                        AppsNotificationDetailFragment.class.getName(), AppsNotificationsListFragment.class.getName(),
                        AppsSettingsFragment.class.getName(), AvailableVirtualKeyboardFragment.class.getName(), BatterySaverFragment.class.getName(), BluetoothConnectSettingsFragment.class.getName(), BluetoothGeneralSettingsFragment.class.getName(), BluetoothScanFragment.class.getName(), ConnectivitySettingsFragment.class.getName(), DateTimeSettingsFragment.class.getName(), OverallDeviceAdministrationSettingsFragment.class.getName(), DeveloperOptionsFragment.class.getName(), DeviceInfoFragment.class.getName(), DisplaySettingsFragment.class.getName(), "com.google.android.clockwork.settings.apps.dnd.DoNotDisturbCustomizeSettingsFragment", GoogleSettingsFragment.class.getName(), EnterprisePrivacySettingsFragment.class.getName(), GesturesSettingsFragment.class.getName(), InputMethodFragment.class.getName(), LocationSettingsFragment.class.getName(),
                        MainSettingsActivity.MainSettingsFragment.class.getName(), NfcSettingsFragment.class.getName(), OneHandedGesturesSettingsFragment.class.getName(), PasswordSettingsFragment.class.getName(), PhoneSwitchFragment.class.getName(), PriorityModesSettingsFragment.class.getName(), ProfileSettingsFragment.class.getName(), SecuritySettingsFragment.class.getName(), SoundSettingsFragment.class.getName(), SystemSettingsFragment.class.getName(), SystemLicenseFileListFragment.class.getName(), TtsFragment.class.getName(), UsageAccessAppsListFragment.class.getName(), VibrationSettingsFragment.class.getName(), WearPaymentDefaultDialogFragment.class.getName(), SystemLicenseFileListFragment.class.getName(), WifiSettingsFragment.class.getName()});

            // Reached for every id except 0. With ClockworkFragmentProvider's ids that is 1, and a
            // value such as 2 would also return these cellular-related names rather than fail.
            default:
                // These are five distinct classes, so the set holds five names in the listed
                // order. Reading a class literal and its name does not initialize the class, so no
                // fragment static code runs while the names are gathered.
                return SetsKt.setOf(
                        new String[]{CellularAdvancedFragment.class.getName(), CellularSettingsFragment.class.getName(),
                                MobileConnectionSettingsFragment.class.getName(), SimStatusFragment.class.getName(),
                                TwinningFragment.class.getName()});
        }
    }
}
