/*
 * Builds the settings screen for one bonded Bluetooth device, with rows to connect or disconnect,
 * switch LE Audio on or off, forget the device, pick its audio device type, cancel, and any extra
 * options supplied by a Fast Pair content provider. A connect or disconnect click only stores an
 * action in mPendingRunnable and closes the screen, and onDestroy then runs that action. The
 * profile service listener is registered in onResume and removed in onPause, and while registered
 * it refreshes the LE Audio switch. Fast Pair options are queried on a single-thread executor and
 * then added to the screen on the main thread. onCreatePreferences must run first, because it sets
 * mDevice and mLocalBluetoothManager, which every later callback reads.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.android.settingslib.bluetooth.A2dpProfile;
import com.android.settingslib.bluetooth.CachedBluetoothDevice;
import com.android.settingslib.bluetooth.HeadsetProfile;
import com.android.settingslib.bluetooth.LeAudioProfile;
import com.android.settingslib.bluetooth.LocalBluetoothManager;
import com.android.settingslib.bluetooth.LocalBluetoothProfileManager;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearTextBoxPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.connectivity.FastPairContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Each instance serves one device, taken from the fragment arguments, and all rows act on that
 * device and its group members.
 */
public class BondedBluetoothDeviceFragment extends SettingsPreferenceFragmentCompat {
  private static final String TAG = "BondedBluetoothDeviceFragment";

  /**
   * Read from the BluetoothDevice.EXTRA_DEVICE argument in onCreatePreferences, and every click
   * handler reads it again when it runs.
   */
  public BluetoothDevice mDevice;
  public LocalBluetoothManager mLocalBluetoothManager;
  /**
   * Holds at most one deferred action, and a later click overwrites an earlier one. onDestroy runs
   * it once and then clears it.
   */
  public Runnable mPendingRunnable;

  /**
   * Created in onCreatePreferences only when still null, so an instance set through
   * setBluetoothProfileGroupForTest is kept. Its device callback does nothing.
   */
  public BluetoothProfileGroup mBluetoothProfileGroup;
  /**
   * Runs only the Fast Pair query, off the main thread, and onDestroy shuts it down.
   */
  ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

  /**
   * When false, refreshLeAudioPref always hides the LE Audio switch, whatever the device supports.
   */
  public boolean mToggleLeAudioDisplayEnabled = true;

  // Refreshes the LE Audio toggle whenever a profile service connects or disconnects.
  public final LocalBluetoothProfileManager.ServiceListener mProfileServiceListener =
      new LocalBluetoothProfileManager.ServiceListener() {

        @Override
        public final void onServiceConnected() {
          refreshLeAudioPref(
              (WearSwitchPreference) getPreferenceScreen().findPreference("pref_bluetooth_leaudio"));
        }

        @Override
        public final void onServiceDisconnected() {
          refreshLeAudioPref(
              (WearSwitchPreference) getPreferenceScreen().findPreference("pref_bluetooth_leaudio"));
        }
      };

  /**
   * Returns the cached device only when one of its profiles has the LE_AUDIO id. Otherwise it
   * returns null, including when the cache has no entry for mDevice. A non-null result selects the
   * group-aware connect paths and makes the LE Audio switch visible.
   */
  public final CachedBluetoothDevice getLeAudioDevice() {
    CachedBluetoothDevice leAudioDevice =
        mLocalBluetoothManager.getCachedDeviceManager().findDevice(mDevice);
    return leAudioDevice == null
        ? null
        : leAudioDevice.getProfiles().stream()
                .anyMatch(profile -> profile.getProfileId() == BluetoothProfile.LE_AUDIO)
            ? leAudioDevice
            : null;
  }

  @Override
  public final void onCreatePreferences(Bundle bundle, String s) {
    useWearMaterialPreferences = true;
    // An unset property counts as true, so the switch is shown by default.
    mToggleLeAudioDisplayEnabled = SystemProperties.getBoolean("persist.display_le_audio_toggle", true);
    addPreferencesFromResource(R.xml.prefs_bluetooth_bonded_device);
    mDevice = getArguments().getParcelable(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);

    // Skipping creation when a group was already set lets a test supply its own group before the
    // fragment is created.
    if (mBluetoothProfileGroup == null) {
      mBluetoothProfileGroup =
          new BluetoothProfileGroup(
              getActivity(), BluetoothAdapter.getDefaultAdapter(), device -> {});
    }

    mLocalBluetoothManager = LocalBluetoothManager.getInstance(getContext());

    PreferenceScreen prefScreen = getPreferenceScreen();
    prefScreen.setTitle(BluetoothDevices.friendlyName(getContext(), mDevice));

    // Add (Dis)Connect option.
    WearPreference pref =
        (WearPreference) prefScreen.findPreference("pref_bluetooth_change_connection");

    // Without this extra the row is labelled as unavailable and only closes the screen; it never
    // connects or disconnects.
    boolean supportAnyProfile = getArguments()
        .getBoolean("extra_support_any_profile", false);
    if (!supportAnyProfile) {
      pref.setTitle(R.string.pref_bluetooth_unavailable);

      pref.setOnPreferenceClickListener(
          unused -> {
            getActivity().onBackPressed();
            return true;
          });
    } else {
      // The connection state is captured once from the arguments. It picks both the label and, at
      // click time, whether to connect or disconnect, so it is not re-checked against the live
      // device.
      boolean isConnected = getArguments()
          .getBoolean("extra_is_connected", false);
      pref.setTitle(
          isConnected ? R.string.pref_bluetooth_disconnect : R.string.pref_bluetooth_connect);

      pref.setOnPreferenceClickListener(
          unused -> {
            // The LE Audio lookup runs when the row is clicked, not when it is built, so it
            // reflects the cache at that moment.
            CachedBluetoothDevice leAudioDevice = getLeAudioDevice();
            String bluetoothOrLeAudio = "BT";
            if (leAudioDevice != null) {
              bluetoothOrLeAudio = "LE Audio";
            }
            Log.d(TAG, (isConnected ? "Disconnect" : "Connect") + " " + bluetoothOrLeAudio + " device.");
            if (leAudioDevice != null) {
              if (isConnected) {
                // To disconnect, each group member is disconnected first, then the main device.
                mPendingRunnable =
                    () -> {
                      CachedBluetoothDevice cachedBluetoothDevice = leAudioDevice;
                      BluetoothDevice device = mDevice;
                      cachedBluetoothDevice
                          .getMemberDevice()
                          .forEach(
                              member -> {
                                BluetoothDevice childDevice = member.getDevice();
                                childDevice.disconnect();
                              });
                      device.disconnect();
                    };
              } else {
                // To connect, the main device connects first, then each group member, all through
                // mBluetoothProfileGroup.
                mPendingRunnable =
                    () -> {
                      CachedBluetoothDevice cachedBluetoothDevice = leAudioDevice;
                      BluetoothDevice device = mDevice;
                      mBluetoothProfileGroup.connectDevice(device);
                      cachedBluetoothDevice
                          .getMemberDevice()
                          .forEach(
                              member -> {
                                BluetoothDevice childDevice = member.getDevice();
                                mBluetoothProfileGroup.connectDevice(childDevice);
                              });
                    };
              }
            } else {
              if (isConnected) {
                // A device without LE Audio is handled alone, with no member devices.
                mPendingRunnable =
                    () -> mDevice.disconnect();
              } else {
                mPendingRunnable = () -> mBluetoothProfileGroup.connectDevice(mDevice);
              }
            }
            // Close the screen; the pending action runs in onDestroy.
            getActivity().onBackPressed();
            return true;
          });
    }
    // Add LE Audio toggle.
    refreshLeAudioPref((WearSwitchPreference) prefScreen.findPreference("pref_bluetooth_leaudio"));

    // Add device forget option.
    pref = (WearPreference) prefScreen.findPreference("pref_bluetooth_forget");
    pref.setOnPreferenceClickListener(
        unused -> {
          BluetoothDevice device = mDevice;
          // The bond state is read once. BOND_BONDING cancels the bond process and then removes
          // the bond, BOND_BONDED only removes the bond, and BOND_NONE does neither.
          int bondState = device.getBondState();
          if (bondState == BluetoothDevice.BOND_BONDING) {
            device.cancelBondProcess();
          }
          if (bondState != BluetoothDevice.BOND_NONE && !device.removeBond()) {
            // A rejected removeBond is only logged, and the screen closes either way.
            Log.w(TAG,
                "Unpair request to device " + device.getAddress() + " rejected straight away.");
          }
          getActivity().onBackPressed();
          return true;
        });

    // Add audio device type preference.
    BluetoothDeviceTypeSelectionPreference typePref = (BluetoothDeviceTypeSelectionPreference)
        prefScreen.findPreference("pref_bluetooth_device_type");
    // The loop body always runs exactly once, since the condition is false and nothing inside
    // breaks or continues, so it acts as a plain block.
    do {
      // The type row may be missing from the inflated screen, and then this whole section is
      // skipped.
      if (typePref != null) {
        LocalBluetoothProfileManager profileManager = mLocalBluetoothManager
            .getProfileManager();
        LeAudioProfile leAudioProfile = profileManager.getLeAudioProfile();
        A2dpProfile a2dpProfile = profileManager.getA2dpProfile();

        // Type selection is offered when A2DP's connection policy for the device is above
        // FORBIDDEN, or when the LE Audio profile reports the device as enabled. Either profile
        // alone is enough.
        boolean isAudioTypeSelectionAvailable =
            (a2dpProfile != null
                && a2dpProfile.getService() != null
                && a2dpProfile.getService().getConnectionPolicy(mDevice)
                    > BluetoothProfile.CONNECTION_POLICY_FORBIDDEN)
            || (leAudioProfile != null && leAudioProfile.isEnabled(mDevice));

        if (isAudioTypeSelectionAvailable) {
          BluetoothDevice device = mDevice;
          typePref.mDevice = device;
          if (device != null) {
            // The current category comes from AudioManager by device address, and the loop finds
            // its index in mValues. If several entries match, the last one wins. If none match,
            // mClickedEntryIndex keeps its previous value, and that index selects the summary
            // label.
            int category =
                typePref.mAudioManager.getBluetoothAudioDeviceCategory(device.getAddress());
            typePref.setValue(Integer.toString(category));
            for (int i = 0; i < typePref.mValues.length; i++) {
              if (category == typePref.mValues[i]) {
                typePref.mClickedEntryIndex = i;
              }
            }
            typePref.setSummary(typePref.mLabels[typePref.mClickedEntryIndex]);
          }
          typePref.mLocalBluetoothManager = mLocalBluetoothManager;
        } else {
          Log.i(TAG,
              "Audio device type selection is not available for this device. " +
                  "Removing preference from settings.");
          // The row is hidden rather than removed, so it can still be found by its key.
          typePref.setVisible(false);
        }
      }
    } while (false);

    // Add Cancel option.
    pref = (WearPreference) prefScreen.findPreference("pref_bluetooth_cancel");
    pref.setOnPreferenceClickListener(
        unused -> {
          getActivity().onBackPressed();
          return true;
        });

    // The provider query may block, so it runs on the executor rather than on the main thread.
    mExecutorService.execute(() -> {
      Context context = getContext();
      BluetoothDevice device = mDevice;

      List<FastPairContract.FastPairExtraOption> options = new ArrayList<>();

      // Query the external Fast Pair provider about the extra options for this device.
      try (ContentProviderClient providerClient =
          context.getContentResolver().acquireUnstableContentProviderClient(
              FastPairContract.getContentResolverUri(null))) {
        if (providerClient == null) {
          Log.w("FastPairContract", "Failed to get FastPairExtraOption because provider not found");
        } else {
          // The device address is the call argument, and the result Bundle carries the options
          // under the "extraOptions" key.
          Bundle result =
              providerClient.call(
                  "method_extra_fast_pair_options", device.getAddress(), null);

          if (result != null) {
            if (result.containsKey("extraOptions")) {
              List<Bundle> optionBundles =
                  result.getParcelableArrayList("extraOptions");
              if (optionBundles != null) {
                // Entries with an empty or missing title are skipped, so every option added has a
                // title.
                for (Bundle b : optionBundles) {
                  String title = b.getString("extraOptionTitle");
                  if (TextUtils.isEmpty(title)) {
                    continue;
                  }
                  options.add(new FastPairContract.FastPairExtraOption(device, title, b));
                }
              }
            }
          }
        }
      } catch (RemoteException ex) {
        // Only RemoteException is caught here, and options stays empty, so nothing is posted to
        // the UI.
        Log.w("FastPairContract", "Failed to getFastPairExtraOptions!", ex);
      }

      // Update UI on the main thread.
      if (!options.isEmpty()) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {
            // One counter numbers both option rows and description rows, which gives every added
            // row its own key and order.
            int order = 0;
            for (FastPairContract.FastPairExtraOption option : options) {
              Preference pref;
              // A toggle option stays on screen after its callback runs. A plain option runs its
              // callback and then closes the screen.
              if (option.mHasToggleState) {
                WearSwitchPreference switchPref = new WearSwitchPreference(getActivity());
                switchPref.setChecked(option.mToggleState);
                pref = switchPref;

                pref.setOnPreferenceClickListener(
                    unused -> {
                      option.mOnClickCallback
                          .accept(getContext().getContentResolver());
                      return true;
                    });
              } else {
                pref = new WearPreference(getActivity());
                pref.setOnPreferenceClickListener(
                    unused -> {
                      option.mOnClickCallback
                          .accept(getContext().getContentResolver());
                      getActivity().onBackPressed();
                      return true;
                    });
              }

              prefScreen.addPreference(pref);
              pref.setTitle(option.mTitle);
              // Example: the first option gets order 40 and key "pref_bluetooth_extra_0". Its
              // description, if any, gets order 50 and key "_1", and the next option gets order 60
              // and key "_2".
              pref.setOrder(10 * order + 40);
              pref.setKey("pref_bluetooth_extra_" + order++);

              String desp = option.mDescription;
              if (!TextUtils.isEmpty(desp)) {
                WearTextBoxPreference textPref = new WearTextBoxPreference(getActivity());
                prefScreen.addPreference(textPref);
                textPref.setTitle(desp);
                textPref.setOrder(10 * order + 40);
                textPref.setKey("pref_bluetooth_extra_" + order++);
              }
            }
          };
        });
      }
    });
  }

  @Override
  public final void onDestroy() {
    // Run the connect/disconnect action that was deferred until the screen closes.
    if (mPendingRunnable != null) {
      // Clearing the action after running it keeps it from running twice.
      mPendingRunnable.run();
      mPendingRunnable = null;
    }

    // shutdown stops new tasks from being accepted but does not interrupt a query already running.
    mExecutorService.shutdown();

    super.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Removing the listener here, and adding it back in onResume, means the LE Audio switch is
    // refreshed only while the screen is in the foreground.
    mLocalBluetoothManager.getProfileManager().removeServiceListener(mProfileServiceListener);
  }

  @Override
  public final void onResume() {
    super.onResume();
    mLocalBluetoothManager.getProfileManager().addServiceListener(mProfileServiceListener);
  }

  /**
   * Hides the switch when there is no LE Audio device or the display property is off. Otherwise it
   * shows the switch, checks it from the LE Audio profile's state, and installs a change listener,
   * replacing any earlier one on each call. Called once from onCreatePreferences and again on
   * every profile service connect or disconnect.
   */
  public final void refreshLeAudioPref(WearSwitchPreference pref) {
    if (getLeAudioDevice() == null || !mToggleLeAudioDisplayEnabled) {
      pref.setVisible(false);
    } else {
      LeAudioProfile leAudioProfile =
          mLocalBluetoothManager.getProfileManager().getLeAudioProfile();
      pref.setVisible(true);
      pref.setChecked(leAudioProfile.isEnabled(mDevice));

      pref.setOnPreferenceChangeListener(
          new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
              BluetoothDevice device = mDevice;
              // newValue is the state the switch is moving to, and it decides every policy change
              // below.
              boolean enabled = (boolean) newValue;

              LocalBluetoothProfileManager profileManager =
                  mLocalBluetoothManager.getProfileManager();
              LeAudioProfile leAudioProfile = profileManager.getLeAudioProfile();
              A2dpProfile a2pProfile = profileManager.getA2dpProfile();
              HeadsetProfile headsetProfile = profileManager.getHeadsetProfile();
              BluetoothLeAudio leAudioService = leAudioProfile.getService();
              // LE Audio and the classic profiles are set the opposite way. Example: switching on
              // sets LE Audio to ALLOWED and both A2DP and headset to FORBIDDEN. Switching off
              // sets LE Audio to FORBIDDEN and raises A2DP and headset to ALLOWED.
              if (leAudioService == null || device == null) {
                // do nothing
              } else if (enabled) {
                // A policy is raised only when it is below ALLOWED, so a policy already at or
                // above ALLOWED is left as it is.
                if (leAudioService.getConnectionPolicy(device)
                    < BluetoothProfile.CONNECTION_POLICY_ALLOWED) {
                  leAudioProfile
                      .getService()
                      .setConnectionPolicy(device, BluetoothProfile.CONNECTION_POLICY_ALLOWED);
                }
              } else {
                leAudioService.setConnectionPolicy(device, BluetoothProfile.CONNECTION_POLICY_FORBIDDEN);
              }
              BluetoothA2dp a2dpService = a2pProfile.getService();
              if (a2dpService == null) {
                // do nothing
              } else if (!enabled) {
                if (a2dpService.getConnectionPolicy(device)
                    < BluetoothProfile.CONNECTION_POLICY_ALLOWED) {
                  a2pProfile
                      .getService()
                      .setConnectionPolicy(device, BluetoothProfile.CONNECTION_POLICY_ALLOWED);
                }
              } else {
                a2dpService.setConnectionPolicy(device, BluetoothProfile.CONNECTION_POLICY_FORBIDDEN);
              }
              BluetoothHeadset headsetService = headsetProfile.getService();
              if (headsetService == null) {
                // do nothing
              } else if (!enabled) {
                if (headsetService.getConnectionPolicy(device)
                    < BluetoothProfile.CONNECTION_POLICY_ALLOWED) {
                  headsetProfile
                      .getService()
                      .setConnectionPolicy(device, BluetoothProfile.CONNECTION_POLICY_ALLOWED);
                }
              } else {
                headsetService.setConnectionPolicy(device, BluetoothProfile.CONNECTION_POLICY_FORBIDDEN);
              }

              // The same policy changes are then applied to every member of the device's group, so
              // all members follow the main device.
              CachedBluetoothDevice disabledLeAudioDevice =
                  mLocalBluetoothManager
                      .getCachedDeviceManager()
                      .findDevice(mDevice);
              if (disabledLeAudioDevice != null) {
                disabledLeAudioDevice
                    .getMemberDevice()
                    .forEach(
                        new Consumer<CachedBluetoothDevice>() {
                          @Override
                          public void accept(CachedBluetoothDevice member) {
                            BluetoothDevice childDevice = member.getDevice();
                            boolean enabledChild = (boolean) newValue;

                            LocalBluetoothProfileManager profileManager =
                                mLocalBluetoothManager.getProfileManager();
                            LeAudioProfile leAudioProfile = profileManager.getLeAudioProfile();
                            A2dpProfile a2pProfile = profileManager.getA2dpProfile();
                            HeadsetProfile headsetProfile = profileManager.getHeadsetProfile();
                            BluetoothLeAudio leAudioService = leAudioProfile.getService();
                            if (leAudioService == null || childDevice == null) {
                              // do nothing
                            } else if (enabledChild) {
                              if (leAudioService.getConnectionPolicy(childDevice)
                                  < BluetoothProfile.CONNECTION_POLICY_ALLOWED) {
                                leAudioProfile
                                    .getService()
                                    .setConnectionPolicy(
                                        childDevice, BluetoothProfile.CONNECTION_POLICY_ALLOWED);
                              }
                            } else {
                              leAudioService.setConnectionPolicy(
                                  childDevice, BluetoothProfile.CONNECTION_POLICY_FORBIDDEN);
                            }
                            BluetoothA2dp a2dpService = a2pProfile.getService();
                            if (a2dpService == null) {
                              // do nothing
                            } else if (!enabledChild) {
                              if (a2dpService.getConnectionPolicy(childDevice)
                                  < BluetoothProfile.CONNECTION_POLICY_ALLOWED) {
                                a2pProfile
                                    .getService()
                                    .setConnectionPolicy(
                                        childDevice, BluetoothProfile.CONNECTION_POLICY_ALLOWED);
                              }
                            } else {
                              a2dpService.setConnectionPolicy(
                                  childDevice, BluetoothProfile.CONNECTION_POLICY_FORBIDDEN);
                            }
                            // The headset branches are in the reverse order from the A2DP block
                            // above, but the result is the same: enabling forbids headset, and
                            // disabling raises it to ALLOWED.
                            BluetoothHeadset headsetService = headsetProfile.getService();
                            if (headsetService == null) {
                              // do nothing
                            } else if (enabledChild) {
                              headsetService.setConnectionPolicy( // disable headset.
                                  childDevice, BluetoothProfile.CONNECTION_POLICY_FORBIDDEN);
                            } else {
                              if (headsetService.getConnectionPolicy(childDevice)
                                  < BluetoothProfile.CONNECTION_POLICY_ALLOWED) { // enable headset.
                                headsetProfile
                                    .getService()
                                    .setConnectionPolicy(
                                        childDevice, BluetoothProfile.CONNECTION_POLICY_ALLOWED);
                              }
                            }
                          }
                        });
              }
              // Returning true lets the switch store the new checked state.
              return true;
            }
          });
    }
  }

  /**
   * Replaces the device that every handler reads, for tests.
   */
  public void setBluetoothDeviceForTest(BluetoothDevice device) {
    mDevice = device;
  }

  /**
   * Must be called before onCreatePreferences, or the group created there is used instead.
   */
  public void setBluetoothProfileGroupForTest(BluetoothProfileGroup bluetoothProfileGroup) {
    mBluetoothProfileGroup = bluetoothProfileGroup;
  }
}
