/*
 * Shows two switches, one for airplane mode and one for airplane mode sync, and keeps them in step
 * with global settings, the Bluetooth adapter state and companion device presence. The airplane
 * mode switch mirrors the airplane_mode_on setting through a content observer and, when flipped,
 * asks an exported settings service to change the mode. The sync switch writes airplane_mode_sync
 * directly, and updateAirplaneModeSyncToggle recomputes it whenever that setting, the adapter
 * state or a presence event changes. Presence events fill mAssociationNearbyFlags, which that
 * method reads. Observers, the receiver and the presence listener are registered in
 * onCreatePreferences and released in onDestroy.
 */
package com.google.android.clockwork.settings.connectivity;

import android.app.ActivityManager;
import android.bluetooth.BluetoothManager;
import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;
import android.companion.DevicePresenceEvent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.ExportedSettingsIntents;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.IntPredicate;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.IntStream;

public class AirplaneModeSettingsFragment extends SettingsPreferenceFragmentCompat {
    public ContentObserver mAirplaneModeObserver;
    public ContentObserver mAirplaneModeSyncObserver;
    public BroadcastReceiver mBluetoothStateChangedReceiver;
    public ContentResolver mContentResolver;
    /**
     * Set only when at least one sync-capable association was found; onDestroy reads it to decide
     * whether to remove the presence listener.
     */
    public boolean mDevicePresenceEventListenerRegistered = false;
    /**
     * Maps an association id to its presence bit flags; only nonzero values are kept, so having a
     * key means that device counts as nearby.
     */
    public final Map mAssociationNearbyFlags = new HashMap();

    // Disables the toggle shortly after a change; delayAPMEnable turns it back on later.
    public void delayAPMDisable(SwitchPreference preference) {
        Handler.getMain().postDelayed(() -> preference.setEnabled(false), 100L);
    }

    /**
     * Both posts go to the main handler and are timed from the call, so together they keep the
     * switch greyed out from about 100 ms to 2000 ms after a change.
     */
    public void delayAPMEnable(SwitchPreference preference) {
        Handler.getMain().postDelayed(() -> preference.setEnabled(true), 2000L);
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_airplane);
        this.mContentResolver = requireContext().getContentResolver();
        SwitchPreference switchPreference = (SwitchPreference) findPreference("pref_airplaneMode");
        this.mAirplaneModeObserver = new ContentObserver(Handler.getMain()) {
            @Override // android.database.ContentObserver
            public final void onChange(boolean selfChange) {
                // A missing setting reads as 0, so the switch shows unchecked.
                switchPreference.setChecked(Settings.Global.getInt(AirplaneModeSettingsFragment.this.mContentResolver, "airplane_mode_on", 0) == 1);
            }
        };
        // The observer is registered before the initial read below, so a change made in between
        // still reaches the switch.
        this.mContentResolver.registerContentObserver(Settings.Global.getUriFor("airplane_mode_on"), false, this.mAirplaneModeObserver);
        switchPreference.setChecked(Settings.Global.getInt(this.mContentResolver, "airplane_mode_on", 0) == 1);
        switchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override // androidx.preference.Preference.OnPreferenceChangeListener
            public final boolean onPreferenceChange(Preference preference, Object newValue) {
                // Under a monkey test run the change is not sent, but returning true still lets
                // the switch show the new state until the observer resets it from the setting.
                if (!ActivityManager.isUserAMonkey()) {
                    boolean enabled = (Boolean) newValue;
                    Intent intent = new Intent("com.google.android.clockwork.settings.CHANGE_AIRPLANE_MODE").setComponent(ExportedSettingsIntents.AIRPLANE_MODE_SERVICE_COMPONENT).putExtra("isAirplaneModeEnabled", enabled);
                    AirplaneModeSettingsFragment airplaneModeSettingsFragment = AirplaneModeSettingsFragment.this;
                    // The service is expected to update airplane_mode_on, and the observer above
                    // then confirms the checked state.
                    airplaneModeSettingsFragment.requireContext().startServiceAsUser(intent, UserHandle.CURRENT_OR_SELF);
                    airplaneModeSettingsFragment.delayAPMDisable(switchPreference);
                    airplaneModeSettingsFragment.delayAPMEnable(switchPreference);
                }
                return true;
            }
        });
        final SwitchPreference syncSwitchPreference = (SwitchPreference) findPreference("pref_airplaneMode_sync");
        final CompanionDeviceManager companionDeviceManager = (CompanionDeviceManager) requireContext().getSystemService(CompanionDeviceManager.class);
        // Associations that support airplane mode sync
        final int[] syncAssociationIds = companionDeviceManager.getAllAssociations(UserHandle.USER_ALL).stream().filter(new Predicate() {
            @Override // java.util.function.Predicate
            public final boolean test(Object obj) {
                AssociationInfo associationInfo = (AssociationInfo) obj;
                // getMetadata is reached by reflection; if it is missing or fails the result is
                // null and the association is left out.
                PersistableBundle metadata = (PersistableBundle) callApi36(associationInfo, "getMetadata", new Class<?>[] {String.class}, "cross_device_sync");
                // An association qualifies only if its metadata flags apm sync support and bit 16
                // of its system data sync flags is set.
                return metadata != null && metadata.getBoolean("apm_sync_supported") && (associationInfo.getSystemDataSyncFlags() & 16) != 0;
            }
        }).mapToInt(new ToIntFunction() {
            @Override // java.util.function.ToIntFunction
            public final int applyAsInt(Object obj) {
                return ((AssociationInfo) obj).getId();
            }
        }).toArray();
        // With no qualifying association no listener is registered, the map stays empty and the
        // sync switch stays disabled.
        if (syncAssociationIds.length > 0) {
            // Events are delivered on the main executor, so the flag map is read and written only
            // on the main thread, like every other access in this class.
            callApi36(companionDeviceManager, "setOnDevicePresenceEventListener", new Class<?>[] {int[].class, String.class, Executor.class, Consumer.class}, syncAssociationIds, requireContext().getPackageName(), requireContext().getMainExecutor(), new Consumer<DevicePresenceEvent>() {
                // Tracks per-association presence as bit flags; an association with no flags set is not nearby.
                @Override // java.util.function.Consumer
                public final void accept(DevicePresenceEvent devicePresenceEvent) {
                    int associationId = devicePresenceEvent.getAssociationId();
                    int event = devicePresenceEvent.getEvent();
                    // Each event pair owns one bit: BLE appeared sets and disappeared clears bit 1,
                    // BT connected sets and disconnected clears bit 2, 7 sets and 8 clears bit 4.
                    // Any other event changes nothing but still refreshes the switch. Example:
                    // after BLE appeared and BT connected the flags are 3. A later BLE disappeared
                    // leaves 2, so the device is still nearby.
                    if (event == DevicePresenceEvent.EVENT_BLE_APPEARED) {
                        AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.put(associationId, Integer.valueOf(((Integer) AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.getOrDefault(associationId, 0)).intValue() | 1));
                    } else if (event == DevicePresenceEvent.EVENT_BLE_DISAPPEARED) {
                        AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.put(associationId, Integer.valueOf(((Integer) AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.getOrDefault(associationId, 0)).intValue() & (-2)));
                    } else if (event == DevicePresenceEvent.EVENT_BT_CONNECTED) {
                        AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.put(associationId, Integer.valueOf(((Integer) AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.getOrDefault(associationId, 0)).intValue() | 2));
                    } else if (event == DevicePresenceEvent.EVENT_BT_DISCONNECTED) {
                        AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.put(associationId, Integer.valueOf(((Integer) AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.getOrDefault(associationId, 0)).intValue() & (-3)));
                    } else if (event == 7) {
                        AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.put(associationId, Integer.valueOf(((Integer) AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.getOrDefault(associationId, 0)).intValue() | 4));
                    } else if (event == 8) {
                        AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.put(associationId, Integer.valueOf(((Integer) AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.getOrDefault(associationId, 0)).intValue() & (-5)));
                    }
                    // Dropping zero entries is what makes updateAirplaneModeSyncToggle's
                    // containsKey test treat such an association as absent.
                    if (((Integer) AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.getOrDefault(associationId, 0)).intValue() == 0) {
                        AirplaneModeSettingsFragment.this.mAssociationNearbyFlags.remove(Integer.valueOf(associationId));
                    }
                    AirplaneModeSettingsFragment.this.updateAirplaneModeSyncToggle(syncSwitchPreference, syncAssociationIds);
                }
            });
            // The flag is set after the reflective call whatever that call returned.
            this.mDevicePresenceEventListenerRegistered = true;
        }
        this.mAirplaneModeSyncObserver = new ContentObserver(Handler.getMain()) {
            @Override // android.database.ContentObserver
            public final void onChange(boolean selfChange) {
                AirplaneModeSettingsFragment.this.updateAirplaneModeSyncToggle(syncSwitchPreference, syncAssociationIds);
            }
        };
        this.mBluetoothStateChangedReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public final void onReceive(Context context, Intent intent) {
                // Any adapter state change is passed on, because the sync switch depends on
                // whether the adapter is enabled.
                if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
                    AirplaneModeSettingsFragment.this.updateAirplaneModeSyncToggle(syncSwitchPreference, syncAssociationIds);
                }
            }
        };
        this.mContentResolver.registerContentObserver(Settings.Global.getUriFor("airplane_mode_sync"), false, this.mAirplaneModeSyncObserver);
        requireContext().registerReceiver(this.mBluetoothStateChangedReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        // If no presence event has been recorded yet, this first pass leaves the sync switch
        // unchecked and disabled.
        updateAirplaneModeSyncToggle(syncSwitchPreference, syncAssociationIds);
        syncSwitchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override // androidx.preference.Preference.OnPreferenceChangeListener
            public final boolean onPreferenceChange(Preference preference, Object newValue) {
                if (!ActivityManager.isUserAMonkey()) {
                    int settingValue = ((Boolean) newValue).booleanValue() ? 1 : 0;
                    AirplaneModeSettingsFragment airplaneModeSettingsFragment = AirplaneModeSettingsFragment.this;
                    // Writing the setting also triggers mAirplaneModeSyncObserver, which refreshes
                    // the switch.
                    Settings.Global.putInt(airplaneModeSettingsFragment.mContentResolver, "airplane_mode_sync", settingValue);
                    airplaneModeSettingsFragment.delayAPMDisable(syncSwitchPreference);
                    // This refresh at 2000 ms replaces delayAPMEnable: it sets the enabled state
                    // from current conditions instead of always re-enabling.
                    Handler.getMain().postDelayed(() -> airplaneModeSettingsFragment.updateAirplaneModeSyncToggle(syncSwitchPreference, syncAssociationIds), 2000L);
                }
                return true;
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        ContentObserver airplaneModeObserver = this.mAirplaneModeObserver;
        // The null checks cover onDestroy running when onCreatePreferences did not finish setting
        // these fields.
        if (airplaneModeObserver != null && this.mContentResolver != null) {
            this.mContentResolver.unregisterContentObserver(airplaneModeObserver);
        }
        ContentObserver syncObserver = this.mAirplaneModeSyncObserver;
        if (syncObserver != null && this.mContentResolver != null) {
            this.mContentResolver.unregisterContentObserver(syncObserver);
        }
        if (this.mBluetoothStateChangedReceiver != null) {
            requireContext().unregisterReceiver(this.mBluetoothStateChangedReceiver);
        }
        if (this.mDevicePresenceEventListenerRegistered) {
            // The listener is removed by package name, matching the package name passed when it
            // was set.
            callApi36(requireContext().getSystemService(CompanionDeviceManager.class), "removeOnDevicePresenceEventListener", new Class<?>[] {String.class}, requireContext().getPackageName());
        }
    }

    /** Calls a member of API 36, absent from the API 35 platform this builds on; null where missing. */
    private static Object callApi36(Object target, String name, Class<?>[] types, Object... args) {
        try {
            // getMethod finds only public methods; a missing method, denied access or an exception
            // thrown by the method all surface as ReflectiveOperationException and give null.
            return target.getClass().getMethod(name, types).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public final void updateAirplaneModeSyncToggle(SwitchPreference switchPreference, final int[] associationIds) {
        // Delayed posts and callbacks can arrive after the fragment is detached; returning here
        // keeps requireContext from throwing.
        if (getContext() == null) {
            return;
        }
        boolean isEnabled = ((BluetoothManager) requireContext().getSystemService(BluetoothManager.class)).getAdapter().isEnabled();
        final Map map = this.mAssociationNearbyFlags;
        Objects.requireNonNull(map);
        // The device counts as nearby when any of the given association ids has an entry in the
        // flag map.
        boolean syncDeviceNearby = IntStream.of(associationIds).anyMatch(new IntPredicate() {
            @Override // java.util.function.IntPredicate
            public final boolean test(int associationId) {
                return map.containsKey(associationId);
            }
        });
        // An unset sync setting reads as 1. Example: adapter on, one listed association with flags
        // 2, setting unset gives checked and enabled; adapter off gives unchecked and disabled
        // whatever the setting.
        switchPreference.setChecked(isEnabled && syncDeviceNearby && Settings.Global.getInt(this.mContentResolver, "airplane_mode_sync", 1) == 1);
        switchPreference.setEnabled(isEnabled && syncDeviceNearby);
        if (isEnabled) {
            // The empty summary clears the Bluetooth-off message once the adapter is back on.
            switchPreference.setSummary("");
        } else {
            switchPreference.setSummary(R.string.pref_airplaneMode_sync_bluetooth_off);
        }
    }
}
