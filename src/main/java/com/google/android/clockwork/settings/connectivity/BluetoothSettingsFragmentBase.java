/*
 * Shows a Bluetooth settings screen with a master switch, an HFP toggle, a list of bonded devices,
 * a group of fast pair devices and a health sensor category, and keeps them in step with the
 * adapter state. onCreatePreferences wires the preferences and content observers. onResume
 * registers the state receiver and calls updateBluetoothSwitchAndDevices, which, when the adapter
 * is on, registers the scan receiver, queries fast pair devices on a single-thread executor, walks
 * the bonded devices and requests health sensors. Bond and profile events pass through
 * maybeUpdatePreferenceBondState into reallyUpdatePreferenceBondState, which adds, reorders or
 * removes device preferences. ProfileCallback shows connecting and retry dialogs and can finish
 * the activity once a connection is made. onDestroy unregisters the observers and the scan
 * receiver and shuts down the executor.
 */
package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioDeviceAttributes;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;

import com.android.clockwork.common.WearBluetoothSettings;
import com.android.settingslib.RestrictedLockUtils;
import com.android.settingslib.RestrictedLockUtilsInternal;
import com.android.settingslib.bluetooth.BluetoothDeviceFilter;
import com.android.settingslib.bluetooth.BluetoothUtils;
import com.android.settingslib.bluetooth.LocalBluetoothManager;
import com.android.settingslib.utils.ThreadUtils;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearTextBoxPreference;
import com.google.android.clockwork.settings.common.AcceptDenySwitchPreferenceCompat;
import com.google.android.clockwork.settings.common.PhoneSwitchUtil;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothConnectingDialog;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothDeviceControl;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothDevicePreference;
import com.google.android.clockwork.settings.connectivity.bluetooth.BluetoothProfileGroup;
import com.google.android.clockwork.settings.developer.PersistentStorage;
import com.google.android.clockwork.settings.ingestion.ExternalSensor;
import com.google.android.clockwork.settings.ingestion.SensorListCallback;
import com.google.android.clockwork.settings.ingestion.SensorsList;
import com.google.android.clockwork.settings.ingestion.SensorsListTransaction;
import com.google.android.clockwork.settings.ingestion.SupportedGattService;
import com.google.android.clockwork.settings.ingestion.SupportedGattServices;
import com.google.android.gms.health.tracking.HealthTracking;
import com.google.android.gms.internal.zzjdj;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Subclasses supply the device preference and its key. The key returned by generatePreferenceKey
 * must be the key of the preference built by allocateDevicePreference, because every later lookup
 * through findPreference uses it to reuse, rename or remove that entry.
 */
public abstract class BluetoothSettingsFragmentBase extends SettingsPreferenceFragmentCompat {

  static final String KEY_PREF_PHONE_SWITCH = "pref_phoneSwitch";
  static final String KEY_PREF_BLUETOOTH_ENABLED = "pref_bluetoothEnabled";

  /**
   * When true in the arguments, onCreate may hand off to the SASS connecting screen, and the HFP
   * preferences are removed from the screen.
   */
  public static final String EXTRA_CONNECTION_ONLY = "EXTRA_CONNECTION_ONLY";

  /**
   * The retry dialog shown last. It is dismissed before a new one is shown, so only one is up at a
   * time.
   */
  WearAlertDialog mReconnectDialog;

  /**
   * How long the placeholder fast pair entry stays and the scan preference stays hidden, unless a
   * query result or a failure clears them first.
   */
  public static final Duration PLACEHOLDER_QUERY_TIMEOUT = Duration.ofSeconds(3);

  /**
   * Preferences this fragment placed on the screen for bonded devices. The clear methods remove
   * exactly these, so other preferences on the screen are left alone.
   */
  public final List<Preference> mBondedDevicePreferences = new ArrayList<>();
  /**
   * Nothing in this class adds to this list, because the base addHealthDevicePreference does
   * nothing. clearHealthDevicePreferences still empties it on every sensor update.
   */
  public final List<Preference> mHealthDevicePreferences = new ArrayList<>();

  public Preference mScanPreference;
  public PreferenceGroup mFastPairPreferenceGroup;

  public SwitchPreference mBluetoothSwitch;
  public LocalBluetoothManager mLocalBluetoothManager;
  public BluetoothDeviceFilter.Filter mBluetoothDeviceFilter;
  public BluetoothAdapter mBluetoothAdapter;
  public BluetoothProfileGroup mBluetoothProfileGroup;
  /**
   * Guards mBluetoothScanReceiver against a second registration and against unregistering it when
   * it is not registered.
   */
  public boolean mScanReceiverRegistered;
  /**
   * Set the first time the placeholder is added and never reset in this class, so the placeholder
   * appears at most once per fragment instance.
   */
  public boolean mHasFastPairPlaceholderBeenShown;
  public FastPairDevicePreference mFastPairPlaceholder;
  /**
   * Unlike mCloseOnlyOnNewConnection, this flag is also checked in SettingsProfileListener, which
   * finishes the activity when any shown bonded device reports STATE_CONNECTED.
   */
  public boolean mCloseOnConnect;
  public boolean mCloseOnlyOnNewConnection;
  ContentResolver mContentResolver;
  public ContentObserver mHfpObserver;
  public ContentObserver mAirplaneModeObserver;
  public PersistentStorage mPersistentStorage;
  public boolean mIsPairedWithIOS;
  /**
   * Keyed by the icon URI string from the device metadata. It is filled on the main thread after a
   * background load and emptied together with the bonded list.
   */
  public final Map mFastPairIconCache = new HashMap<String, Drawable>();
  /**
   * Bound to the main looper. Work that finishes on the executor posts its preference changes
   * here, and onDestroy drops every pending post.
   */
  public Handler mHandler;

  /**
   * Runs the fast pair query, its result callbacks and the connection notice one at a time on a
   * single thread. Each fragment instance owns this thread until onDestroy shuts it down.
   */
  ListeningScheduledExecutorService mExecutor;

  static final String FRAGMENT_TAG = "BluetoothSettings";
  /**
   * Delay before fast pair devices are queried again after a bond state change that is not
   * BOND_BONDING.
   */
  public static final long FRESH_DELAY_MILLISECONDS = Duration.ofSeconds(1).toMillis();

  public BluetoothSettingsFragmentBase() {
    // The executor is created here rather than in a lifecycle callback, so it exists before any
    // preference code runs.
    mExecutor =
        MoreExecutors.listeningDecorator(
            Executors.newSingleThreadScheduledExecutor());
  }

  @Override
  public void onCreatePreferences(Bundle bundle, String rootKey) {
    // Set before the XML below is inflated.
    useWearMaterialPreferences = true;

    // Disk reads are allowed only for the inflation and settings reads in this block. The old
    // policy is restored in finally, even if inflation throws.
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
    try {
      Log.d(FRAGMENT_TAG, "Aspen ingestion enabled");
      this.addPreferencesFromResource(R.xml.prefs_bluetooth_ingestion);
      // The callback replaces the static, process-wide set of supported health service UUIDs with
      // upper-cased copies, for example "abc" becomes "ABC". Clearing the set first drops services
      // that are no longer reported.
      createSupportedGattServices(getContext()).getSupportedGattServices((supportedGattServices) -> {
            List<String> serviceUuids = new ArrayList<>();
            for (SupportedGattService supportedGattService :
                (List<SupportedGattService>) supportedGattServices) {
              serviceUuids.add(supportedGattService.getServiceUuid());
            }
            BluetoothDevicePreference.sSupportedHealthServiceUuids.clear();
            for (String serviceUuid : serviceUuids) {
              BluetoothDevicePreference.sSupportedHealthServiceUuids.add(serviceUuid.toUpperCase());
            }
          });
      // OS type 2 marks an iOS companion.
      mIsPairedWithIOS =
          Settings.Global.getInt(
                  getContext().getContentResolver(), "paired_device_os_type", 0)
              == 2;
      if (Log.isLoggable(FRAGMENT_TAG, Log.DEBUG)) {
        Log.d(FRAGMENT_TAG, "Paired with IOS:" + mIsPairedWithIOS);
      }
    } finally {
      StrictMode.setThreadPolicy(oldPolicy);
    }
    // Created from Looper.getMainLooper() rather than the current thread, so runnables posted from
    // the executor thread still touch preferences on the main thread.
    mHandler = new Handler(Looper.getMainLooper());
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // The ProfileCallback passed here is how profile changes for a device reach this fragment.
    mBluetoothProfileGroup = createProfileGroup(mBluetoothAdapter, new ProfileCallback());
    mLocalBluetoothManager = LocalBluetoothManager.getInstance(getContext());

    // The filter type defaults to 0 when absent. The same value is copied into the scan
    // preference's extras at the end of this method, so the scan screen filters devices the same
    // way.
    int filterType = getArguments().getInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", 0);
    mBluetoothDeviceFilter = BluetoothDeviceFilter.getFilter(filterType);

    mCloseOnConnect = getArguments().getBoolean("EXTRA_CLOSE_ON_CONNECT", false);
    mCloseOnlyOnNewConnection = getArguments().getBoolean(
            "EXTRA_CLOSE_ONLY_ON_NEW_CONNECTION", false);

    mContentResolver = getContext().getContentResolver();

    // The phone switch preference is removed when phone switching is not supported.
    Preference phonePref = (Preference) findPreference(KEY_PREF_PHONE_SWITCH);
    if (!PhoneSwitchUtil.isPhoneSwitchingSupported(getContext())) {
      getPreferenceScreen().removePreference(phonePref);
    }

    mBluetoothSwitch = (SwitchPreference) findPreference(KEY_PREF_BLUETOOTH_ENABLED);

    mFastPairPreferenceGroup =
            (PreferenceGroup) findPreference("pref_bluetoothFastPairGroup");
    // Must run after mContentResolver is assigned, because it reads tethered_config_state through
    // it.
    initBluetoothSwitchAndDevices(mBluetoothSwitch);

    boolean connectionOnly = getArguments().getBoolean(EXTRA_CONNECTION_ONLY, false);
    final SwitchPreference hfpPref = (SwitchPreference) findPreference("pref_bluetoothHfp");
    final WearTextBoxPreference hfpExplanationPref =
            (WearTextBoxPreference) findPreference("pref_bluetoothHfp_explanation");
    if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)
        || connectionOnly
        || Settings.Global.getInt(getContext().getContentResolver(), "call_twinning_state", 0) == 1) {
      // Without audio output, in connection only configuration or with call twinning on we hide
      // the HFP preferences
      getPreferenceScreen().removePreference(hfpPref);
      getPreferenceScreen().removePreference(hfpExplanationPref);
    } else {
      // Registered only in this branch, so mHfpObserver stays null when the HFP preferences are
      // removed. onDestroy checks for null for that reason. A change to either watched setting
      // re-reads the state through updateHfp.
      mHfpObserver = new ContentObserver(new Handler()) {
          @Override
          public void onChange(boolean selfChange) {
            BluetoothSettingsFragmentBase.this.updateHfp(hfpPref);
          }
        };
      mContentResolver.registerContentObserver(
          Settings.Global.getUriFor("bluetooth_disabled_profiles"), false, mHfpObserver);
      mContentResolver.registerContentObserver(
          Settings.Global.getUriFor("call_twinning_state"), false, mHfpObserver);
      updateHfp(hfpPref);
      // The switch does not write the setting itself. It broadcasts a toggle request and disables
      // itself. updateHfp enables it again when a watched setting or the adapter state changes,
      // provided the adapter is on. Returning true lets the switch show the new value at once.
      hfpPref.setOnPreferenceChangeListener((preference, newValue) -> {
          getContext().sendBroadcastAsUser(
              new Intent("com.android.clockwork.bluetooth.action.toggle_hfp")
                          .putExtra("hfpEnabled", (boolean)newValue).putExtra("setByUser", true)
                                  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
              UserHandle.CURRENT_OR_SELF);
          hfpPref.setEnabled(false);
          return true;
        });
    }

    mPersistentStorage = PersistentStorage.getInstance(getContext());
    // Unlike the HFP observer, this one is always registered. Every airplane mode change rebuilds
    // the turn-off dialog.
    mAirplaneModeObserver = new ContentObserver(new Handler()) {
          @Override
          public void onChange(boolean selfChange) {
            BluetoothSettingsFragmentBase.this.updateBtOffDialog();
          }
        };
    mContentResolver.registerContentObserver(
        Settings.Global.getUriFor(Settings.Global.AIRPLANE_MODE_ON), false, mAirplaneModeObserver);
    // The first call needs mPersistentStorage and mBluetoothSwitch, both assigned earlier in this
    // method.
    updateBtOffDialog();

    mScanPreference = findPreference("pref_bluetoothScan");
    // The scan preference may be absent from the XML, so the filter type is passed on only when it
    // exists.
    if (mScanPreference != null) {
      mScanPreference.getExtras().putInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", filterType);
    }
  }

  /**
   * Factory hook that a subclass can override to supply a different profile group.
   */
  public BluetoothProfileGroup createProfileGroup(
      BluetoothAdapter adapter, BluetoothProfileGroup.ProfileCallback callback) {
    return new BluetoothProfileGroup(getContext(), adapter, callback);
  }

  /**
   * Factory hook that a subclass can override to supply a different source of supported GATT
   * services.
   */
  public SupportedGattServices createSupportedGattServices(Context context) {
    return new SupportedGattServices(context);
  }

  @Override
  public final void onDestroy() {
    if (mHfpObserver != null) {
      mContentResolver.unregisterContentObserver(mHfpObserver);
      mHfpObserver = null;
    }
    if (mAirplaneModeObserver != null) {
      mContentResolver.unregisterContentObserver(mAirplaneModeObserver);
      mAirplaneModeObserver = null;
    }
    mBluetoothProfileGroup.onDestroy();
    mExecutor.shutdown();
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
    if (mScanReceiverRegistered) {
      getContext().unregisterReceiver(mBluetoothScanReceiver);
      mScanReceiverRegistered = false;
    }
    super.onDestroy();
  }

  /**
   * The preference must be an AcceptDenySwitchPreferenceCompat, or the cast throws
   * ClassCastException. The initial dialog flag set here is overwritten later by
   * updateBtOffDialog.
   */
  public void initBluetoothSwitchAndDevices(SwitchPreference bluetoothPref) {
      ((AcceptDenySwitchPreferenceCompat) bluetoothPref).mShowDialogWhenTurningOff =
          Settings.Global.getInt(mContentResolver, "tethered_config_state", 0) != 1;
      // Enabling shows the "turning on" summary, and updateBluetoothSwitchAndDevices clears it
      // once the adapter reaches STATE_ON. The user's choice is stored as 1 or 0 in
      // cw_bt_settings_pref. Returning true accepts the new switch value.
      bluetoothPref.setOnPreferenceChangeListener((preference, newValue) -> {
            SwitchPreference bluetoothSwitch = (SwitchPreference) preference;
            boolean enable = (Boolean) newValue;
            if (enable) {
              bluetoothSwitch.setSummary(R.string.bluetooth_turning_on);
              BluetoothSettingsFragmentBase.this.mBluetoothAdapter.enable();
              Settings.System.putInt(
                  getContext().getContentResolver(),
                  "cw_bt_settings_pref",
                  1);
            } else {
              BluetoothSettingsFragmentBase.this.mBluetoothAdapter.disable();
              Settings.System.putInt(
                  getContext().getContentResolver(),
                  "cw_bt_settings_pref",
                  0);
            }
            return true;
          });
  }

  @Override
  public final boolean onPreferenceTreeClick(Preference preference) {

    // Only the scan preference is checked against DISALLOW_CONFIG_BLUETOOTH. When that restriction
    // is enforced, the admin details are shown and true is returned, so the click is consumed and
    // the normal handling is skipped.
    if ("pref_bluetoothScan".equals(preference.getKey())) {
      FragmentActivity opActivity = getActivity();
      RestrictedLockUtils.EnforcedAdmin admin = RestrictedLockUtilsInternal.checkIfRestrictionEnforced(
        UserHandle.myUserId(), opActivity, UserManager.DISALLOW_CONFIG_BLUETOOTH);

      if (admin != null) {
        RestrictedLockUtils.sendShowAdminSupportDetailsIntent(getActivity(), admin);
        return true;
      }
    }
    return super.onPreferenceTreeClick(preference);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    boolean connectionOnly = getArguments().getBoolean(EXTRA_CONNECTION_ONLY, false);
    boolean isIgnoreSASS = getArguments().getBoolean("EXTRA_IGNORE_SASS", false);
    if (!connectionOnly || isIgnoreSASS) {
      return;
    }

    AudioDeviceAttributes deviceAttr =
        getActivity().getSystemService(AudioManager.class).getMutingExpectedDevice();
    if (deviceAttr != null) {
      Log.d(FRAGMENT_TAG, "hasMuteExpectedDevice " + deviceAttr.getAddress());
      Log.d(FRAGMENT_TAG, "hasMuteExpectedDevice, start SASS flow");
      final Intent sassIntent =
          new Intent("com.google.android.gms.nearby.fastpair.ACTION_SHOW_CONNECTING")
              .setPackage("com.google.android.gms")
              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      try {
        getActivity().startActivity(sassIntent);
        getActivity().finish();
      } catch (ActivityNotFoundException e) {
        Log.e(FRAGMENT_TAG, "SASS connecting screen not found!", e);
      }
    }
  }

  /**
   * The state receiver is registered here and unregistered in onPause, so the two calls stay
   * paired. The UI is then resynced from the adapter, because state changes that happened while
   * paused were never received.
   */
  @Override
  public void onResume() {
    super.onResume();
    mBluetoothProfileGroup.onResume(mSettingsProfileListener);
    getContext().registerReceiver(mBluetoothStateReceiver,
                                  new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    updateBluetoothSwitchAndDevices(mBluetoothSwitch);
  }

  @Override
  public void onPause() {
    getContext().unregisterReceiver(mBluetoothStateReceiver);
    mBluetoothProfileGroup.onPause();
    super.onPause();
  }

  /**
   * Maps the adapter state onto the switch and lists. Every matched state except STATE_ON empties
   * the fast pair group and both device lists. Only STATE_OFF unregisters the scan receiver.
   * STATE_TURNING_ON keeps its summary, so a "turning on" text set by the switch listener stays
   * visible. Any state not listed changes nothing.
   */
  public void updateBluetoothSwitchAndDevices(SwitchPreference bluetoothPref) {
    int updatedState = mBluetoothAdapter.getState();
    switch (updatedState) {
      case BluetoothAdapter.STATE_OFF:
        bluetoothPref.setChecked(false);
        bluetoothPref.setEnabled(true);
        bluetoothPref.setSummary(null);
        if (mScanReceiverRegistered) {
          getContext().unregisterReceiver(mBluetoothScanReceiver);
          mScanReceiverRegistered = false;
        }
        mFastPairPreferenceGroup.removeAll();
        clearBondedDevicePreferences();
        clearHealthDevicePreferences();
        break;

      case BluetoothAdapter.STATE_TURNING_OFF:
        bluetoothPref.setChecked(false);
        bluetoothPref.setEnabled(false);
        bluetoothPref.setSummary(null);
        mFastPairPreferenceGroup.removeAll();
        clearBondedDevicePreferences();
        clearHealthDevicePreferences();
        break;

      case BluetoothAdapter.STATE_TURNING_ON:
        bluetoothPref.setChecked(true);
        bluetoothPref.setEnabled(false);
        mFastPairPreferenceGroup.removeAll();
        clearBondedDevicePreferences();
        clearHealthDevicePreferences();
        break;

      case BluetoothAdapter.STATE_ON:
        bluetoothPref.setChecked(true);
        bluetoothPref.setEnabled(true);
        bluetoothPref.setSummary(null);

        // Registered once and then kept. Later STATE_ON passes skip this step until STATE_OFF
        // unregisters the receiver.
        if (!mScanReceiverRegistered) {
          IntentFilter scanFilter = new IntentFilter();
          scanFilter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
          scanFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
          scanFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
          getContext().registerReceiver(mBluetoothScanReceiver, scanFilter);
          mScanReceiverRegistered = true;
        }

        // A delay of 0 queries fast pair devices at once. Bond changes use
        // FRESH_DELAY_MILLISECONDS instead.
        tryToRefreshFastPairDevices(0);
        updateBondedDevices();

        // The health category stays hidden until ESMSensorsList finds at least one sensor.
        Preference healthDevicesCategory = findPreference("pref_healthDevices");
        if (healthDevicesCategory != null) {
          healthDevicesCategory.setVisible(false);
        }
        Context context = getContext();
        new SensorsListTransaction();
        // Each STATE_ON pass creates a new IO-dispatcher scope with its own Job, plus a new
        // settings client and SensorsList. Results arrive through ESMSensorsList.
        CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(
            Dispatchers.getIO().plus((CoroutineContext) JobKt.Job(null)));
        zzjdj healthTrackingSettingsClient = HealthTracking.getConnectedDevicesSettingsClient(context);
        SensorsList sensorsList = new SensorsList();
        sensorsList.coroutineScope = ioScope;
        sensorsList.settingsClient = healthTrackingSettingsClient;
        sensorsList.getSensorData(new ESMSensorsList());
        break;
    }
  }

  /**
   * Alters a preference's appearance to reflect the provided bond state.
   *
   * @param bondState One of {@code BluetoothDevice.BOND_BONDED}, {@code BOND_BONDING}, or
   *     {@code BOND_NONE}.
   */
  public void reallyUpdatePreferenceBondState(
          BluetoothDevice device,
          int bondState,
          int majorDeviceClass,
          Preference devicePreference,
          int profileConnectionState) {
    ((BluetoothDeviceControl) devicePreference).updateProfileConnectionState(
        profileConnectionState);
    // A smaller order value places the device higher on the screen. Phones get 210, other devices
    // 240 and health devices 315. For example, a headset with major class AUDIO_VIDEO gets 240 and
    // sits below the phone. An UNCATEGORIZED device counts as a phone only when the watch is
    // paired with iOS.
    int order;
    switch (bondState) {
      // An unbonded device is dropped from the list and from the screen. The screen removal is
      // skipped when there is no preference manager.
      case BluetoothDevice.BOND_NONE:
        devicePreference.setEnabled(false);
        mBondedDevicePreferences.remove(devicePreference);
        if (getPreferenceManager() != null) {
          getPreferenceScreen().removePreference(devicePreference);
        }
        break;

      // While bonding, the preference stays on the screen but cannot be clicked.
      case BluetoothDevice.BOND_BONDING:
        devicePreference.setEnabled(false);
        break;

      case BluetoothDevice.BOND_BONDED:
        if (majorDeviceClass == BluetoothClass.Device.Major.PHONE) {
          devicePreference.setSelectable(false);
          devicePreference.setIcon(R.drawable.ic_phone_nobg);
          order = 210;
        } else if (majorDeviceClass == BluetoothClass.Device.Major.UNCATEGORIZED && mIsPairedWithIOS) {
          devicePreference.setSelectable(false);
          devicePreference.setIcon(R.drawable.ic_phone_nobg);
          order = 210;
        } else if (majorDeviceClass == BluetoothClass.Device.Major.HEALTH) {
          devicePreference.setSelectable(true);
          devicePreference.setIcon(R.drawable.ic_phone_nobg);
          order = 315;
        } else {
          order = 240;
        }
        devicePreference.setEnabled(true);
        devicePreference.setOrder(order);
        // Without a main icon URI, the class-based icon set above stays. With a URI, a cached
        // drawable is reused at once; otherwise the image is loaded in the background.
        String uriStr = BluetoothUtils.getStringMetaData(device,
                BluetoothDevice.METADATA_MAIN_ICON);
        if (uriStr == null) {
          Log.d(FRAGMENT_TAG, "icon uri for " + device.getName() + " is null, skip");
        } else {
          if (mFastPairIconCache.containsKey(uriStr)) {
            devicePreference.setIcon((Drawable) mFastPairIconCache.get(uriStr));
          } else {
            // The background task takes persistable read permission on the URI and decodes the
            // bitmap. The cache entry, the icon and the layout are then set on the main thread. An
            // IOException or SecurityException is only logged, and the preference keeps its
            // current icon.
            ThreadUtils.getBackgroundExecutor().submit(() -> {
              Log.d(FRAGMENT_TAG,  "set up real image icon for device : "
                      + device.getName());
              Uri uri = Uri.parse(uriStr);
              Bitmap bitmap;
              try {
                mContentResolver.takePersistableUriPermission(uri,
                  Intent.FLAG_GRANT_READ_URI_PERMISSION);
                bitmap = MediaStore.Images.Media.getBitmap(mContentResolver, uri);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                ThreadUtils.postOnMainThread(() -> {
                    mFastPairIconCache.put(uriStr, drawable);
                    devicePreference.setIcon(drawable);
                    devicePreference.setLayoutResource(R.layout.wear_settings_preference_no_tint);
                  });
              } catch (IOException e) {
                Log.e(FRAGMENT_TAG, "Failed to get bitmap for: " + uriStr, e);
              } catch (SecurityException e) {
                Log.e(FRAGMENT_TAG, "Failed to take persistable permission for: "
                  + uri, e);
              }
            });
          }
        }
        // The preference is recorded here so that clearBondedDevicePreferences can later remove
        // it. It is added to the screen only when a preference manager exists.
        mBondedDevicePreferences.add(devicePreference);
        if (getPreferenceManager() != null) {
          getPreferenceScreen().addPreference(devicePreference);
        }
        break;
    }
  }

  /**
   * Removes only the preferences this fragment recorded. The icon cache is cleared too, so icons
   * are loaded again on the next bonded pass.
   */
  public final void clearBondedDevicePreferences() {
    mBondedDevicePreferences.forEach(pref -> getPreferenceScreen().removePreference(pref));
    mBondedDevicePreferences.clear();
    mFastPairIconCache.clear();
  }

  public final void clearHealthDevicePreferences() {
    mHealthDevicePreferences.forEach(pref -> getPreferenceScreen().removePreference(pref));
    mHealthDevicePreferences.clear();
  }

  public void addHealthDevicePreference(ExternalSensor sensor) {}

  /**
   * A connectivity change rescans every bonded device. A bond state change updates that one
   * device, and, unless the device is still bonding, schedules a fast pair refresh one second
   * later. A name change updates the existing preference found by its key.
   */
  public final BroadcastReceiver mBluetoothScanReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          BluetoothDevice device =
              intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          String action = intent.getAction();

          if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            updateBondedDevices();
          } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            if (BluetoothDevice.BOND_BONDING != device.getBondState()) {
              Log.d(FRAGMENT_TAG, "Refresh fast pair device in 1 second: "
                                                + device.getBondState() + " for device: " + device.getName());
              tryToRefreshFastPairDevices(FRESH_DELAY_MILLISECONDS);
            }
            maybeUpdatePreferenceBondState(device);
          } else if (BluetoothDevice.ACTION_NAME_CHANGED.equals(action)) {
            Preference pref = findPreference(generatePreferenceKey(device));
            if (pref != null) {
              ((BluetoothDeviceControl) pref).updateName();
            }
          }
        }
      };

  /**
   * Schedules the fast pair query on mExecutor after delayMillis. A null cursor becomes a
   * RemoteException, so it takes the same onFailure path as any other query error. Both callbacks
   * run on mExecutor and post their preference changes to mHandler.
   */
  public void tryToRefreshFastPairDevices(long delayMillis) {
    Log.d(FRAGMENT_TAG, "try to query fast pair device");
    ListenableFuture<Cursor> bondedDevices =
        mExecutor.schedule(
            () -> {
              Cursor cursor = mContentResolver.query(
                  FastPairContract.getContentResolverUri("footprints_device"),
                  null, null, null, null);
              if (cursor == null) {
                throw new RemoteException("Nearby module is not ready.");
              }
              return cursor;
            },
            delayMillis,
            TimeUnit.MILLISECONDS);

    // Runs only on the first call. It shows an empty placeholder and hides the scan preference. If
    // the placeholder is still unused after PLACEHOLDER_QUERY_TIMEOUT, the posted task removes it
    // and shows the scan preference again.
    if (!mHasFastPairPlaceholderBeenShown) {
      mFastPairPlaceholder =
          new FastPairDevicePreference(
              getContext(),
              /* item= */ null,
              new FastPairManagerImpl(mContentResolver),
              (dialog) -> {
                if (getActivity() != null && isResumed()) {
                  ((WearAlertDialog) dialog)
                      .show(getActivity().getSupportFragmentManager(), FRAGMENT_TAG);
                } else {
                  Log.d(FRAGMENT_TAG, "activity is null or fragment not visible, skip");
                }
              });
      mHasFastPairPlaceholderBeenShown = true;
      mFastPairPreferenceGroup.addPreference(mFastPairPlaceholder);
      mScanPreference.setVisible(false);
      mHandler.postDelayed(() -> {
        if (mFastPairPlaceholder != null) {
          mFastPairPreferenceGroup.removePreference(mFastPairPlaceholder);
          mFastPairPlaceholder = null;
        }
        mScanPreference.setVisible(true);
      }, PLACEHOLDER_QUERY_TIMEOUT.toMillis());
    }

    Futures.addCallback(
        bondedDevices,
        new FutureCallback<Cursor>() {

          @Override
          public void onSuccess(Cursor result) {
            List<FastPairItem> items = new ArrayList<>();
            List<String> newKeys = new ArrayList<>();
            List<String> oldKeys = new ArrayList<>();
            List<Preference> oldPreferences = new ArrayList<>();
            // Rows are read on the executor thread. A row without icon bytes is skipped entirely,
            // so its device gets no key and no preference.
            for (int i = 0; i < result.getCount(); ++i) {
              FastPairItem.Builder itemBuilder = FastPairItem.builder();
              result.moveToPosition(i);
              byte[] iconBytes =
                  result.getBlob(result.getColumnIndex("icon"));
              String name =
                  result.getString(result.getColumnIndex("deviceName"));
              if (iconBytes != null) {
                Bitmap iconBitmapFromBytes = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                itemBuilder.setIcon(iconBitmapFromBytes);
              } else {
                Log.w(FRAGMENT_TAG, "Icon bitmap bytes for " + name + " is null, skip");
                continue;
              }
              itemBuilder.setName(name);
              itemBuilder.setAccountKey(result
                  .getBlob(result.getColumnIndex("accountKey")));
              FastPairItem item = itemBuilder.build();
              String preferenceKey = FastPairDevicePreference.itemToPreferenceKey(item);
              newKeys.add(preferenceKey);
              items.add(item);
            }
            // The comparison runs on the main thread. Identical key lists in the same order change
            // nothing. A change in order alone counts as a change: for example, old [A, B] against
            // new [B, A] makes both entries reorder.
            mHandler.post(() -> {
              for (int i = 0; i < mFastPairPreferenceGroup.getPreferenceCount(); ++i) {
                oldKeys.add(mFastPairPreferenceGroup.getPreference(i).getKey());
                oldPreferences.add(mFastPairPreferenceGroup.getPreference(i));
              }
              if (!newKeys.equals(oldKeys)) {
                Log.d(FRAGMENT_TAG, "list change, update devices");

                // Old preferences that are reused are taken out of this copy. Whatever is left
                // after the loop no longer has a matching row and is removed.
                List<Preference> preferencesCopy = new ArrayList<>(oldPreferences);
                int order = 0;
                for (FastPairItem item : items) {
                  FastPairDevicePreference existingPreference;
                  // A placeholder still on screen is reused for the first item and takes that
                  // item's data. Later items are looked up by their key.
                  if (mFastPairPlaceholder != null) {
                    existingPreference = mFastPairPlaceholder;
                    existingPreference.setFastPairItem(item);
                    mFastPairPlaceholder = null;
                  } else {
                    existingPreference =
                            (FastPairDevicePreference)
                            findPreference(FastPairDevicePreference.itemToPreferenceKey(item));
                  }
                  // A new preference is created only while the fragment still has a context.
                  // Otherwise the item is skipped for this pass.
                  if (existingPreference == null && getContext() != null) {
                    existingPreference =
                        new FastPairDevicePreference(
                            getContext(),
                            item,
                            new FastPairManagerImpl(mContentResolver),
                            (dialog) -> {
                              if (getActivity() != null && isResumed()) {
                                ((WearAlertDialog) dialog)
                                    .show(getActivity().getSupportFragmentManager(), FRAGMENT_TAG);
                              } else {
                                Log.d(FRAGMENT_TAG,
                                    "activity is null or fragment not visible, skip");
                              }
                            });
                  }
                  if (existingPreference != null) {
                    preferencesCopy.remove(existingPreference);
                    // Orders start at 0 and follow the cursor row order among the rows that were
                    // kept.
                    existingPreference.setOrder(order++);
                    mFastPairPreferenceGroup.addPreference(existingPreference);
                  }
                }
                for (Preference copy : preferencesCopy) {
                  mFastPairPreferenceGroup.removePreference(copy);
                }
              }
              // The scan preference is shown again whether or not the list changed.
              mScanPreference.setVisible(true);
            });
            // The cursor is closed right after it is read. The posted runnable uses only the
            // copied lists, never the cursor.
            result.close();
          }

          @Override
          public void onFailure(Throwable t) {
            Log.i(FRAGMENT_TAG, "failed to query devices: this device might not support Fast Pair seeker", t);
            mHandler.post(() -> {
              if (mFastPairPlaceholder != null) {
                mFastPairPreferenceGroup.removePreference(mFastPairPlaceholder);
                mFastPairPlaceholder = null;
              }
              mScanPreference.setVisible(true);
            });
          }
        },
        mExecutor);
  }

  /**
   * Rebuilds the health entries on every update. Existing entries are always cleared first. If the
   * category preference is missing, the sensors are ignored and nothing is added.
   */
  class ESMSensorsList implements SensorListCallback {

    @Override
    public void onListUpdated(List<ExternalSensor> sensors) {
      clearHealthDevicePreferences();
      Preference healthDevicesCategory = findPreference("pref_healthDevices");
      if (healthDevicesCategory != null) {
        if (sensors.isEmpty()) {
          healthDevicesCategory.setVisible(false);
          Log.d(FRAGMENT_TAG, "No health sensors saved.");
        } else {
          healthDevicesCategory.setVisible(true);
          for (ExternalSensor sensor : sensors) {
            addHealthDevicePreference(sensor);
          }
        }
      }
    }
  }

  /**
   * On an adapter state change, the HFP switch is refreshed before the main switch and the device
   * lists.
   */
  public final BroadcastReceiver mBluetoothStateReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            SwitchPreference pref = (SwitchPreference) findPreference("pref_bluetoothHfp");
            if (pref != null) {
              updateHfp(pref);
            }
            updateBluetoothSwitchAndDevices(mBluetoothSwitch);
          }
        }
      };

  /**
   * The switch is checked when the HFP bit is clear, so a mask of 0 gives checked and a mask with
   * only that bit set gives unchecked. It is enabled only while the adapter is STATE_ON.
   */
  public final void updateHfp(SwitchPreference pref) {
    long disabledProfiles = Settings.Global.getLong(
             mContentResolver, "bluetooth_disabled_profiles", 0);
    // Bit 16 of the disabled profiles mask is the one checked for HFP.
    pref.setChecked((disabledProfiles & 0x10000L) == 0);
    Log.d(FRAGMENT_TAG, "updateHfp: BT Adapter state = " + mBluetoothAdapter.getState());
    pref.setEnabled(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON);
  }

  /**
   * Decides whether turning Bluetooth off asks for confirmation, and with which text. In airplane
   * mode with "do not show" stored, there is no dialog and the method returns before touching any
   * text. In airplane mode otherwise, the dialog uses the airplane text plus a checkbox item.
   * Outside airplane mode, the dialog shows unless tethered_config_state is 1, uses the default
   * text, and drops the checkbox item.
   */
  public final void updateBtOffDialog() {
    // The observer callback can reach this method when the switch is absent from the XML, so that
    // case is ignored.
    if (mBluetoothSwitch == null) {
      return;
    }

    boolean inAirplaneMode = Settings.Global.getInt(
        mContentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

    boolean doNotDisplayApmDialog = mPersistentStorage.getBoolean(
        "key_do_not_show_apm_dialog");

    AcceptDenySwitchPreferenceCompat pref = (AcceptDenySwitchPreferenceCompat) mBluetoothSwitch;

    boolean showDialog = false;
    if (inAirplaneMode) {
      if (doNotDisplayApmDialog) {
        pref.mShowDialogWhenTurningOff = false;
        return;
      }
      showDialog = true;
    } else {
      if (Settings.Global.getInt(
              mContentResolver,
              "tethered_config_state",
              0) != 1) {
        showDialog = true;
      }
    }
    pref.mShowDialogWhenTurningOff = showDialog;

    // At this point, the message is either an airplane mode message or the default message.
    boolean msgForApm = inAirplaneMode;
    pref.setDialogTitle(
        msgForApm
            ? R.string.pref_turnOffBluetoothInAirplaneModeDialog_title
            : R.string.pref_turnOffBluetoothDialog_title);
    pref.mDialogMessage = pref.getContext().getString(
        msgForApm
            ? R.string.pref_turnOffBluetoothInAirplaneModeDialog_description
            : R.string.pref_turnOffBluetoothDialog_description);

    if (msgForApm) {
      AcceptDenySwitchPreferenceCompat.SelectionControlItem checkboxItem =
          new AcceptDenySwitchPreferenceCompat.SelectionControlItem(
              (isChecked) -> {
                mPersistentStorage.putBoolean(
                    "key_do_not_show_apm_dialog", (Boolean) isChecked);
                updateBtOffDialog();
              });
      // set requires an item to already exist at index 1; otherwise it throws
      // IndexOutOfBoundsException. Toggling the checkbox stores the choice and runs this method
      // again, so checking it turns the dialog off at once.
      pref.mSelectionControlItems.set(1, checkboxItem);

    } else {
      pref.mSelectionControlItems.remove(1);
      pref.mSelectionControlStates.delete(1);
    }
  }

  /**
   * A null set from the adapter is logged and nothing is updated. Otherwise each bonded device
   * goes through the same filter and update path as bond events.
   */
  public final void updateBondedDevices() {
    Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
    if (bondedDevices == null) {
      Log.e(FRAGMENT_TAG, "No bonded devices");
      return;
    }
    for (BluetoothDevice bondedDevice : bondedDevices) {
      maybeUpdatePreferenceBondState(bondedDevice);
    }
  }

  /**
   * Devices that fail the filter are ignored, as is the address stored as the companion's dual
   * address. A sub-device has its own preference removed instead of shown. Any other device reuses
   * its preference by key or gets a new one. A missing Bluetooth class becomes -1, which matches
   * none of the checked classes, so the device is ordered 240.
   */
  public final void maybeUpdatePreferenceBondState(BluetoothDevice device) {
    if (!mBluetoothDeviceFilter.matches(device)) {
      return;
    }
    // Skip the device stored as the companion's dual address.
    String dualDevice = WearBluetoothSettings.getString(
        getContext().getContentResolver(), "companion_bt_address_dual");
    if (!TextUtils.isEmpty(dualDevice) && dualDevice.equals(device.getAddress())) {
      return;
    }
    if (mLocalBluetoothManager.getCachedDeviceManager().isSubDevice(device)) {
      Preference devicePreference = (Preference) findPreference(generatePreferenceKey(device));
      if (devicePreference != null) {
        mBondedDevicePreferences.remove(devicePreference);
        if (getPreferenceManager() != null) {
          getPreferenceScreen().removePreference(devicePreference);
        }
      }
    } else {
      Preference devicePreference = (Preference) findPreference(generatePreferenceKey(device));
      if (devicePreference == null) {
        devicePreference = allocateDevicePreference(device, mBluetoothProfileGroup);
      }
      int profileConnectionState = mBluetoothProfileGroup.getConnectionStatus(device);
      BluetoothClass btClass = device.getBluetoothClass();
      int majorDeviceClass =
          btClass != null ? btClass.getMajorDeviceClass() : -1;
      reallyUpdatePreferenceBondState(
          device,
          device.getBondState(),
          majorDeviceClass,
          devicePreference,
          profileConnectionState);
    }
  }

  /**
   * The returned preference must also implement BluetoothDeviceControl, because the bond, name and
   * profile updates cast it to that type.
   */
  public abstract Preference allocateDevicePreference(
          BluetoothDevice device, BluetoothProfileGroup bluetoothProfileGroup);

  public abstract String generatePreferenceKey(BluetoothDevice device);

  /**
   * Handed to the profile group in onResume. The profile group drops it again in onPause.
   */
  SettingsProfileListener mSettingsProfileListener = new SettingsProfileListener();

  /**
   * On any profile change, every bonded device that has a preference gets its connection state
   * refreshed. With mCloseOnConnect set, the activity finishes as soon as any of those devices
   * reports STATE_CONNECTED, whichever device that is.
   */
  final class SettingsProfileListener implements BtProfile.ProfileStateChangeListener {
    @Override
    public void onProfileStateChanged() {
      Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
      if (bondedDevices != null) {
        for (BluetoothDevice bondedDevice : bondedDevices) {
          Preference pref = (Preference) findPreference(generatePreferenceKey(bondedDevice));
          if (pref != null) {
            int state = mBluetoothProfileGroup.getConnectionStatus(bondedDevice);
            ((BluetoothDeviceControl) pref).updateProfileConnectionState(state);
            if (mCloseOnConnect && state == BluetoothProfile.STATE_CONNECTED) {
              getActivity().finish();
            }
          }
        }
      }
    }
  }

  /**
   * The connecting dialog currently shown, if any. It is set to null before its delayed dismiss so
   * that a later connection can show a fresh dialog.
   */
  BluetoothConnectingDialog mBluetoothConnectingDialog;
  /**
   * An empty string means no connection is being tracked. Otherwise it holds the address of the
   * one device whose connecting dialog this fragment opened.
   */
  public String mConnectingDeviceID = "";

  /**
   * Called for each profile change of a device. It first refreshes that device's preference, then
   * drives the dialogs from its connection status.
   */
  class ProfileCallback implements BluetoothProfileGroup.ProfileCallback {
    @Override
    public void onProfileChanged(BluetoothDevice btDevice) {
      maybeUpdatePreferenceBondState(btDevice);
      int state = mBluetoothProfileGroup.getConnectionStatus(btDevice);

      // Only the first device to start connecting is tracked, and others are ignored until the ID
      // is cleared. The ID is recorded even when the fragment is not resumed, in which case no
      // dialog is shown.
      if (state == BluetoothProfile.STATE_CONNECTING) {
        if (TextUtils.isEmpty(mConnectingDeviceID)) {
          mConnectingDeviceID = btDevice.getAddress();
          if (getActivity() != null && isResumed()) {
            if (mBluetoothConnectingDialog != null) {
              Log.d(
                  "BluetoothSettings",
                  "trying to open new connecting dialog while one is already up");
              mBluetoothConnectingDialog.dismiss();
            }
            mBluetoothConnectingDialog = new BluetoothConnectingDialog();
            mBluetoothConnectingDialog.show(
                getActivity().getSupportFragmentManager(), FRAGMENT_TAG);
          }
        }
      } else if (mConnectingDeviceID.equals(btDevice.getAddress())) {
        // The tracked device has left CONNECTING, so tracking ends. The dialog is dismissed one
        // second later through mHandler, allowing state loss because the fragment may have been
        // saved by then.
        mConnectingDeviceID = "";
        if (mBluetoothConnectingDialog != null) {
          BluetoothConnectingDialog temp = mBluetoothConnectingDialog;
          mBluetoothConnectingDialog = null;
          mHandler.postDelayed(
              () -> {
                temp.dismissAllowingStateLoss();
              },
              Duration.ofSeconds(1).toMillis());
        }
        // Any result other than STATE_CONNECTED, such as a disconnect, replaces any earlier retry
        // dialog. Chip 1 reconnects only if the device is still not connected at the time of the
        // click. Chip 2 only dismisses the dialog.
        if (state != BluetoothProfile.STATE_CONNECTED) {
          Context context = getContext();
          if (context != null) {
            if (mReconnectDialog != null) {
              mReconnectDialog.dismiss();
            }
            String title = context.getString(R.string.dialog_pairing_error_title, btDevice.getName());
            WearAlertDialog.Builder alertDialog = new WearAlertDialog.Builder(context);
            alertDialog.alertDialogTitle = title;
            alertDialog.setMessage(R.string.dialog_pairing_failed_message);
            alertDialog.addActionChip(
                1,
                R.drawable.gm_restart_alt,
                R.string.dialog_pairing_error_retry);
            alertDialog.addActionChip(
                2,
                R.drawable.ic_settings_dialog_clear,
                R.string.dialog_pairing_error_cancel);
            alertDialog.onActionClickListener = (id, dialog) -> {
                if (id == 1) {
                  if (mBluetoothProfileGroup.getConnectionStatus(btDevice)
                      != BluetoothProfile.STATE_CONNECTED) {
                    mBluetoothProfileGroup.connectDevice(btDevice);
                  }
                }
                ((WearAlertDialog) dialog).dismiss();
              };
            mReconnectDialog = alertDialog.create();
            mReconnectDialog.show(
                getParentFragmentManager(), BluetoothSettingsFragmentBase.this.getClass().getName());
          }
        }
      }

      // The notice to the fast pair provider is sent on mExecutor, so the content resolver call
      // stays off the main thread. An IllegalArgumentException from it is only logged. The
      // activity finishes right away without waiting for that call.
      if ((mCloseOnConnect || mCloseOnlyOnNewConnection)
          && state == BluetoothProfile.STATE_CONNECTED
          && mBluetoothDeviceFilter.matches(btDevice)) {
        mExecutor.execute(
            () -> {
              Bundle extras = new Bundle();
              extras.putInt("extraTriggerType", 1);
              extras.putParcelable(BluetoothDevice.EXTRA_DEVICE, btDevice);
              try {
                mContentResolver.call(
                    FastPairContract.getContentResolverUri(null),
                    "notifyConnectingProfiles",
                    null,
                    extras);
                Log.i(FRAGMENT_TAG, "succeed to notify manual pair to FastPair");
              } catch (IllegalArgumentException e) {
                Log.w(FRAGMENT_TAG, "failed to notify FastPair, " + e);
              }
            });
        getActivity().finish();
      }
    }
  }

}
