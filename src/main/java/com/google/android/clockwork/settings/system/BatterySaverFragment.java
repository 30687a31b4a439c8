/*
 * Builds the battery settings screen and keeps it in step with the battery state, the global
 * battery saver settings and a bound battery prediction service. onCreatePreferences picks one
 * layout: a link to a manufacturer battery saver activity when one resolves, or else the standard
 * page unless resources disable it. It then sets up the percentage switch and broadcasts to a
 * battery usage package when that package is installed. When battery saver is not disabled,
 * onResume registers a battery receiver, content observers and a service binding that onPause
 * releases. Their callbacks lead into updateBatterySaverTogglePreference,
 * setBatterySaverPreferenceSummary and updateTteData, which fetches time to empty on a background
 * executor and posts it back to the UI thread.
 */
package com.google.android.clockwork.settings.system;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.android.clockwork.common.WearResourceUtil;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.concurrent.AbstractCwRunnable;
import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.settings.common.BatteryPercentPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.wearable.batteryservices.prediction.IBatteryPredictionService;

import java.util.List;

/** Sub-settings page for the Battery Settings under the System page. */
public class BatterySaverFragment extends SettingsPreferenceFragmentCompat {
  private static final String TAG = "BatterySaverFragment";
  /**
   * Guards mPlugged, which the battery receiver and onCreatePreferences write and
   * updateBatterySaverTogglePreference reads.
   */
  public final Object mLock = new Object();

  static final String KEY_PREF_WEAR_BATTERY_SAVER_MODE_TOGGLE =
      "pref_wearBatterySaverModeToggle";
  static final String KEY_PREF_BATTERY_SAVER_SETTINGS = "pref_batterySaverSettings";
  static final String KEY_PREF_WEAR_BATTERY_SAVER_EXPLANATION_TEXT =
    "pref_wearBatterySaverExplanationText";
  static final String KEY_PREF_BATTERY_HEALTH_ASSISTANCE = "pref_batteryHealthAssistance";
  static final String KEY_PREF_BATTERY_HEALTH_ASSISTANCE_SUMMARY =
      "pref_batteryHealthAssistanceSummary";
  static final String KEY_PREF_SHOW_BATTERY_PERCENTAGE = "pref_showBatteryPercentage";
  static final String KEY_PREF_BATTERY_USAGE = "pref_batteryUsage";

  /**
   * Set only when the standard page is inflated with the wear battery saver enabled; while null,
   * updateBatterySaverTogglePreference and onViewCreated return early.
   */
  public SwitchPreference mWearBatterySaverModeTogglePref;
  /**
   * Assigned only on the standard page path; while null, setBatterySaverPreferenceSummary does
   * nothing.
   */
  public Preference mBatterySaverSettingsPref;
  public Preference mWearBatterySaverModeTextPref;

  /**
   * Null on the custom saver path, so the receiver skips percentage updates there and
   * updateTteData returns early.
   */
  public BatteryPercentPreference mBatteryPercentPreference;
  /**
   * When true, the standard page is not inflated, and onResume and onPause skip the battery
   * receiver, the battery saver observer and the service binding.
   */
  public boolean mBatterySaverDisabled;
  public boolean mWearBatterySaverEnabled;

  /**
   * True when the latest battery intent reported a nonzero EXTRA_PLUGGED; read and written only
   * under mLock.
   */
  public boolean mPlugged;

  /**
   * The package-installed checks go through this field.
   */
  Injector mInjector = new Injector();

  public ContentResolver mContentResolver;

  /* Pulsar related constants */
  static final String PULSAR_SYS_PROP = "persist.vendor.pulsar.opt_out";
  /**
   * Also the default when the property is unset, so a device with no stored choice counts as opted
   * in.
   */
  static final String PULSAR_OPT_IN = "0";
  static final String PULSAR_OPT_OUT = "1";

  public final BroadcastReceiver mBatteryReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
              // Any nonzero plug type counts as plugged; a missing extra defaults to 0, which
              // means unplugged.
              boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
              synchronized (mLock) {
                mPlugged = plugged;
              }
              // Runs after mPlugged is stored, so the toggle reads the plug state from this
              // broadcast.
              updateBatterySaverTogglePreference();
              int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
              int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
              // Scales level to a rounded percentage, e.g. level 37 with scale 50 gives 37 / 50 *
              // 100 = 74; a missing scale defaults to 100, so the level is used as is.
              int percentage = Math.round((float) level / scale * 100.0f);
              // notifyChanged is called only when the rounded value differs, so broadcasts that
              // leave the percentage unchanged cause no redraw.
              if (mBatteryPercentPreference != null
                  && percentage != mBatteryPercentPreference.mCurrentBatteryPercentage) {
                mBatteryPercentPreference.mCurrentBatteryPercentage = percentage;
                mBatteryPercentPreference.notifyChanged();
              }
              // Each battery broadcast also asks for a fresh time-to-empty prediction, which
              // happens only once the service is connected.
              updateTteData();
            }
        }
      };

  /**
   * Registered in onResume for two global settings and runs on the main handler, so the preference
   * updates happen on the UI thread.
   */
  public final ContentObserver mBatterySaverSettingsObserver =
      new ContentObserver(Handler.getMain()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
          // A change can arrive after the fragment is detached, when getString and preference
          // access would have no context to use.
          if (!isAdded()) {
            return;
          }
          // A battery_saver_mode change affects both the toggle and the summary; the automatic
          // mode setting feeds only the summary.
          if (uri.equals(Settings.Global.getUriFor("battery_saver_mode"))) {
            updateBatterySaverTogglePreference();
            setBatterySaverPreferenceSummary();
          } else if (uri.equals(
              Settings.Global.getUriFor(Settings.Global.AUTOMATIC_POWER_SAVE_MODE))) {
            setBatterySaverPreferenceSummary();
          }
        }
      };

  public final ContentObserver mShowBatteryPercentageObserver =
      new ContentObserver(Handler.getMain()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
          // Returns null when the inflated layout has no such switch, in which case there is
          // nothing to sync.
          SwitchPreference showBatteryPercentagePreference =
              (SwitchPreference) findPreference(KEY_PREF_SHOW_BATTERY_PERCENTAGE);
          if (showBatteryPercentagePreference == null) {
            return;
          }
          // A missing setting defaults to 1, shown; any value other than 1 unchecks the switch.
          boolean showBatteryPercentage = Settings.System.getInt(mContentResolver,
            Settings.System.SHOW_BATTERY_PERCENT, 1) == 1;
          showBatteryPercentagePreference.setChecked(showBatteryPercentage);
        }
      };

  /**
   * Written by the connection callbacks and onPause, and read by the background task in
   * updateTteData, which copies it into a local first.
   */
  public IBatteryPredictionService mBatteryPredictionService = null;
  /**
   * Records that a bind was requested, so onPause calls unbindService only after
   * bindToWearBatteryServices made a request.
   */
  private boolean mServiceBound = false;
  public final ServiceConnection mServiceConnection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
          Log.d(TAG, "Bound to BatteryPredictionService");
          // Use the local interface when in-process, otherwise wrap the binder in a proxy.
          IBatteryPredictionService service;
          // A null binder leaves the service null, so updateTteData keeps returning early.
          if (binder == null) {
            service = null;
          } else {
            // queryLocalInterface returns an implementation only when the service runs in this
            // process; otherwise calls go through a proxy holding the binder.
            IInterface localInterface = binder.queryLocalInterface(
                "com.google.android.wearable.batteryservices.prediction.IBatteryPredictionService");
            if (localInterface instanceof IBatteryPredictionService) {
              service = (IBatteryPredictionService) localInterface;
            } else {
              IBatteryPredictionService.Stub.Proxy proxy =
                  new IBatteryPredictionService.Stub.Proxy();
              proxy.mRemote = binder;
              service = proxy;
            }
          }
          mBatteryPredictionService = service;
          // Fetches time to empty as soon as the connection is up, so a value appears without
          // waiting for the next battery broadcast.
          updateTteData();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
          // Clearing the reference stops updateTteData from issuing calls on a binder whose
          // process has gone.
          mBatteryPredictionService = null;
        }

        @Override
        public void onBindingDied(ComponentName name) {
          mBatteryPredictionService = null;
        }
      };

  /**
   * Binds only when the battery services package is installed as a system package; otherwise no
   * time to empty is shown.
   */
  public final void bindToWearBatteryServices() {
    if (mInjector.isSystemPackageInstalled(
        getActivity(), "com.google.android.wearable.batteryservices")) {
      Intent intent =
          new Intent("com.google.android.wearable.batteryservices.PREDICTION_SERVICE");
      intent.setPackage("com.google.android.wearable.batteryservices");
      getContext().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
      mServiceBound = true;
      Log.d(TAG, "Binding to BatteryPredictionService");
    }
  }

  /**
   * A system property selects the v1 text; otherwise the general explanation is formatted with the
   * always-on screen and tilt-to-wake titles as its two arguments.
   */
  public String getBatterySaverText() {
    if (SystemProperties.getBoolean("persist.sys.battery_saver_mode_v1_enabled", false)) {
      return getString(R.string.wear_battery_saver_mode_v1_explanation_text);
    }
    return getString(
        R.string.wear_battery_saver_explanation_text,
        getString(R.string.pref_alwaysOnScreen),
        getString(R.string.pref_tiltToWake));
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    // Cached here and used by the observers, listeners and lifecycle methods, which all rely on
    // onCreatePreferences having run first.
    mContentResolver = getContext().getContentResolver();

    Resources wearableResources = WearResourceUtil.getWearableResources(requireContext());
    if (wearableResources != null) {
      mBatterySaverDisabled = wearableResources.getBoolean(2130837529);
      mWearBatterySaverEnabled =
          wearableResources.getBoolean(2130837610);
    } else {
      Log.w(TAG, "onCreatePreferences: wearableResources is null. Set configs as default.");
      // Without wearable resources the defaults show the standard page with the wear battery saver
      // toggle.
      mWearBatterySaverEnabled = true;
      mBatterySaverDisabled = false;
    }

    IntentFilter batteryChanged = new IntentFilter();
    batteryChanged.addAction(Intent.ACTION_BATTERY_CHANGED);
    // Registering a null receiver only returns the current sticky battery intent, giving the plug
    // state before onResume subscribes the real receiver.
    Intent batteryIntent = getContext().registerReceiver(null, batteryChanged);
    if (batteryIntent != null) {
      boolean plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
      synchronized (mLock) {
        mPlugged = plugged;
      }
    }

    // Look for a custom manufacturer battery saver.
    List<ResolveInfo> infos =
        getActivity()
            .getPackageManager()
            .queryIntentActivities(
                new Intent("com.google.android.apps.wearable.oem.BATTERYSAVER"),
                PackageManager.MATCH_DEFAULT_ONLY);
    Log.d("BatterySaverUtil", "infos.size = " + infos.size());
    // Any resolved activity selects the custom layout and skips the standard page completely, so
    // the standard page fields stay null.
    if (infos.size() > 0) {
      Log.d("BatterySaverUtil", "Custom Battery Saver found.");
      addPreferencesFromResource(R.xml.prefs_battery_saver_customization);

      // Setup custom battery saver link off main thread.
      IExecutors executors = Executors.INSTANCE.get(getActivity());

      // The package manager query runs again on a background thread, and the preference is set up
      // from its result afterwards on the UI thread.
      executors
          .getBackgroundExecutor()
          .submit(
              new AbstractCwRunnable("CustomBatterySaver") {
                @Override
                public final void run() {
                  List<ResolveInfo> infos =
                      getActivity()
                          .getPackageManager()
                          .queryIntentActivities(
                              new Intent("com.google.android.apps.wearable.oem.BATTERYSAVER"),
                              PackageManager.MATCH_DEFAULT_ONLY);

                  // An empty result here leaves the custom preference as declared in XML, with no
                  // click handling.
                  if (infos.size() <= 0) {
                    return;
                  }

                  // Only the first match is used; the ComponentName pins the later launch to that
                  // activity.
                  ActivityInfo info = infos.get(0).activityInfo;
                  final ComponentName name =
                      new ComponentName(info.packageName, info.name);

                  Activity activity = getActivity();
                  // getActivity returns null if the fragment was detached before the background
                  // query finished.
                  if (activity != null) {
                    activity.runOnUiThread(
                        new Runnable() {
                          @Override
                          public void run() {
                            // The fragment may have left its activity while the posted runnable
                            // waited, and getString would then have no context.
                            if (!isAdded()) {
                              return;
                            }

                            Preference batterySaverPref =
                                findPreference("pref_customBatterySaver");
                            batterySaverPref.setTitle(R.string.pref_customBatterySaver);
                            batterySaverPref.setSummary(
                                getString(R.string.pref_customBatterySaver_summary));
                            batterySaverPref.setIcon(R.drawable.ic_cc_settings_morehorizontal);
                            batterySaverPref.setOnPreferenceClickListener(
                                new Preference.OnPreferenceClickListener() {
                                  @Override
                                  public boolean onPreferenceClick(Preference preference) {
                                    // The click counts as handled in both paths, so a failed
                                    // launch is only logged.
                                    try {
                                      Intent intent =
                                          new Intent("com.google.android.apps.wearable.oem.BATTERYSAVER")
                                              .setComponent(name);
                                      startActivity(intent, null);
                                      return true;
                                    } catch (ActivityNotFoundException e) {
                                      Log.e(
                                          TAG,
                                          "Could not launch Custom Battery Saver app");
                                    }

                                    return true;
                                  }
                                });
                          }
                        });
                  }
                }
              });

      getPreferenceScreen().setTitle(getString(R.string.pref_batterySaverMode));
    } else {
      Log.d("BatterySaverUtil", "Custom Battery Saver not found.");
      // If battery saver mode is disabled, do not show the Battery Saver preference page.
      // Otherwise, inflate the Battery Saver preference page.
      if (!mBatterySaverDisabled) {
        addPreferencesFromResource(R.xml.prefs_battery_saver);

        if (mWearBatterySaverEnabled) {
          // The cast requires the XML to declare this key as a SwitchPreference. Its state is not
          // stored in shared preferences; it mirrors the global battery_saver_mode setting, which
          // the listener set in onViewCreated writes.
          mWearBatterySaverModeTogglePref =
            (SwitchPreference) findPreference(KEY_PREF_WEAR_BATTERY_SAVER_MODE_TOGGLE);
          mWearBatterySaverModeTogglePref.setTitle(R.string.pref_wearBatterySaverModeToggle);
          mWearBatterySaverModeTogglePref.setPersistent(false);

          mWearBatterySaverModeTextPref = findPreference(KEY_PREF_WEAR_BATTERY_SAVER_EXPLANATION_TEXT);
          mWearBatterySaverModeTextPref.setTitle(this.getBatterySaverText());
        }

        mBatteryPercentPreference =
                (BatteryPercentPreference) findPreference("pref_wearBatteryPercent");
        // Binds here as well as in onResume.
        bindToWearBatteryServices();

        Preference batterySaverSettingsPref = findPreference(KEY_PREF_BATTERY_SAVER_SETTINGS);
        // Keep the settings pref reference so that it can be updated when
        // the battery saver settings change.
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // The toggle and text are removed from the screen, but the fields keep their references,
        // so updateBatterySaverTogglePreference still works on them. They are looked up by key
        // because the fields stay null when the wear battery saver is not enabled.
        preferenceScreen.removePreference(findPreference(KEY_PREF_WEAR_BATTERY_SAVER_MODE_TOGGLE));
        preferenceScreen.removePreference(
            findPreference(KEY_PREF_WEAR_BATTERY_SAVER_EXPLANATION_TEXT));

        mBatterySaverSettingsPref = batterySaverSettingsPref;
        // Runs once the field is set, since setBatterySaverPreferenceSummary returns early while
        // it is null.
        setBatterySaverPreferenceSummary();

        SwitchPreference batteryHealthAssistance =
            (SwitchPreference) findPreference(KEY_PREF_BATTERY_HEALTH_ASSISTANCE);
        Preference batteryHealthAssistanceSummary =
            findPreference(KEY_PREF_BATTERY_HEALTH_ASSISTANCE_SUMMARY);

        // Read from this app's own resources, not the wearable resources used for the two battery
        // saver flags.
        boolean supportsAssistance =
          getContext()
              .getResources()
              .getBoolean(R.bool.config_supportsBatteryHealthAssistance);

        if (!supportsAssistance) {
          preferenceScreen.removePreference(batteryHealthAssistance);
          preferenceScreen.removePreference(batteryHealthAssistanceSummary);
        } else {
          // PULSAR_SYS_PROP == 0 -> Opted in + settings set to true.
          // PULSAR_SYS_PROP == 1 -> Opted out + settings set to false.
          String checked = SystemProperties.get(PULSAR_SYS_PROP, PULSAR_OPT_IN);
          // Any property value other than "0" leaves the switch unchecked.
          batteryHealthAssistance.setChecked(checked.equals(PULSAR_OPT_IN));

          batteryHealthAssistance.setOnPreferenceChangeListener(
              new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The switch delivers a Boolean, which is unboxed here.
                    boolean newPref = (boolean) newValue;
                    Log.d(TAG, "Set battery health assistance to " + newPref);
                    SystemProperties.set(
                        PULSAR_SYS_PROP, !newPref ? PULSAR_OPT_OUT : PULSAR_OPT_IN); // 0 is opt in and 1 is opt out
                    // Returning true lets the switch keep its new checked state.
                    return true; }
              });
        }

        getPreferenceScreen().setTitle(getString(R.string.pref_batterySaverMode));
        // The battery usage entry stays in the layout but is hidden on this page.
        findPreference(KEY_PREF_BATTERY_USAGE).setVisible(false);
      }
    }

    // Switch preference to change the visibility of the battery percentage
    SwitchPreference showBatteryPercentage =
        (SwitchPreference) findPreference(KEY_PREF_SHOW_BATTERY_PERCENTAGE);
    // findPreference returns null when no layout holds the switch, for example when battery saver
    // is disabled and nothing was inflated.
    if (showBatteryPercentage != null) {
      boolean percentVisible = Settings.System.getInt(mContentResolver,
        Settings.System.SHOW_BATTERY_PERCENT, 1) == 1;
      showBatteryPercentage.setChecked(percentVisible);
      showBatteryPercentage.setOnPreferenceChangeListener(
          new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
              boolean percentVisible = (boolean) o;
              // Writes the system setting; the percentage observer then echoes the stored value
              // back onto the switch.
              Settings.System.putInt(mContentResolver,
                Settings.System.SHOW_BATTERY_PERCENT, percentVisible ? 1 : 0);
              return true;
            }
          });
    }

    String batteryUsagePack = getContext().getString(R.string.config_batteryUsagePackage);

    FragmentActivity activity = getActivity();
    // The broadcast is sent only when the configured package is installed as a system package.
    if (mInjector.isSystemPackageInstalled(activity, batteryUsagePack)) {
      Intent intent = new Intent("com.google.android.clockwork.settings.ENTER_BATTERY_SAVER_FRAGMENT");
      intent.setPackage(getString(R.string.config_batteryUsagePackage));
      intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
      Log.d(TAG, "BatteryUsagePackage: " + getString(R.string.config_batteryUsagePackage));
      // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the package even while it is
      // stopped, and the empty permission array asks no permission of receivers.
      getContext().sendBroadcastAsUserMultiplePermissions(
          intent, UserHandle.CURRENT_OR_SELF, new String[0]);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Uses the same flag as onResume so registration and unregistration stay paired; unregistering
    // a receiver that was never registered throws IllegalArgumentException.
    if (!mBatterySaverDisabled) {
      getContext().unregisterReceiver(mBatteryReceiver);
      mContentResolver.unregisterContentObserver(mBatterySaverSettingsObserver);
      // Unbinding happens whenever a bind was requested, even before the service connected.
      if (mServiceBound) {
        getContext().unbindService(mServiceConnection);
        mServiceBound = false;
        // An explicit unbind produces no onServiceDisconnected call, so the reference is cleared
        // here.
        mBatteryPredictionService = null;
      }
    }

    // Unregistered unconditionally, matching the unconditional registration in onResume.
    mContentResolver.unregisterContentObserver(mShowBatteryPercentageObserver);
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (!mBatterySaverDisabled) {
      IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
      // The battery broadcast is sticky, so the receiver gets the current state right after
      // registering and refreshes the toggle and percentage on every resume.
      getContext().registerReceiver(mBatteryReceiver, intentFilter);
      // notifyForDescendants is false, so only changes to these exact URIs reach the observer.
      mContentResolver.registerContentObserver(
          Settings.Global.getUriFor("battery_saver_mode"),
          false,
          mBatterySaverSettingsObserver);
      mContentResolver.registerContentObserver(
          Settings.Global.getUriFor(Settings.Global.AUTOMATIC_POWER_SAVE_MODE),
          false,
          mBatterySaverSettingsObserver);
      bindToWearBatteryServices();
    }

    mContentResolver.registerContentObserver(
        Settings.System.getUriFor(Settings.System.SHOW_BATTERY_PERCENT), false,
        mShowBatteryPercentageObserver);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Nothing to wire up when the toggle was not set up in onCreatePreferences.
    if (mWearBatterySaverModeTogglePref == null) {
      return;
    }
    updateBatterySaverTogglePreference();
    mWearBatterySaverModeTogglePref.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object isChecked) {
            // Writes 1 or 0 to the global setting; the settings observer then calls
            // updateBatterySaverTogglePreference with the stored value.
            Settings.Global.putInt(
                mContentResolver, "battery_saver_mode", (boolean) isChecked ? 1 : 0);
            return true;
          }
        });
  }

  /**
   * Example: automatic mode 1, battery_saver_mode 0 and trigger level 15 give the summary string
   * formatted with 15; any other combination clears the summary.
   */
  public final void setBatterySaverPreferenceSummary() {
    if (mBatterySaverSettingsPref == null) {
      return;
    }
    boolean autoSaverMode =
        Settings.Global.getInt(mContentResolver, Settings.Global.AUTOMATIC_POWER_SAVE_MODE, 0) == 1;
    boolean batterySaverEnabled =
        Settings.Global.getInt(mContentResolver, "battery_saver_mode", 0) != 0;
    if (autoSaverMode && !batterySaverEnabled) {
      int val =
          Settings.Global.getInt(
              mContentResolver, Settings.Global.LOW_POWER_MODE_TRIGGER_LEVEL, 0);
      mBatterySaverSettingsPref.setSummary(
          getString(R.string.pref_batterySaverSettingsSummary, val));
    } else {
      mBatterySaverSettingsPref.setSummary("");
    }
  }

  /**
   * Example: when plugged the toggle is disabled and unchecked whatever the setting; when
   * unplugged with battery_saver_mode 1 it is enabled and checked.
   */
  public final void updateBatterySaverTogglePreference() {
    if (mWearBatterySaverModeTogglePref == null) {
      return;
    }
    final boolean isPlugged;
    // Copies the flag under the lock so the preference calls run without holding it.
    synchronized (mLock) {
      isPlugged = mPlugged;
    }
    mWearBatterySaverModeTogglePref.setEnabled(!isPlugged);
    mWearBatterySaverModeTogglePref.setChecked(
        !isPlugged
            && Settings.Global.getInt(mContentResolver, "battery_saver_mode", 0) != 0);
  }

  /**
   * TTE = time to empty. This measures the predicted time until the device's battery will empty
   * under current power usage.
   */
  public final void updateTteData() {
    FragmentActivity activity = getActivity();
    // Skips the call until the service is connected, the percentage preference exists and the
    // fragment has an activity.
    if (mBatteryPredictionService == null || mBatteryPercentPreference == null || activity == null) {
      return;
    }

    IExecutors executors = (IExecutors) Executors.INSTANCE.get();
    executors
        .getBackgroundExecutor()
        .submit(
            new AbstractCwRunnable("BatterySaverFragmentgetTteData") {
              @Override
              public final void run() {
                try {
                  // Read again at run time, since onPause or a disconnect may have cleared the
                  // field after the task was submitted.
                  IBatteryPredictionService service = mBatteryPredictionService;
                  if (service == null) {
                    return;
                  }
                  // Remote call for the predicted time to empty in milliseconds.
                  IBatteryPredictionService.Stub.Proxy proxy =
                      (IBatteryPredictionService.Stub.Proxy) service;
                  Parcel data = Parcel.obtain(proxy.mRemote);
                  Parcel reply = Parcel.obtain();
                  long msUntilEmpty;
                  try {
                    // The interface token must match the descriptor the service checks before it
                    // handles the call.
                    data.writeInterfaceToken(
                        "com.google.android.wearable.batteryservices.prediction.IBatteryPredictionService");
                    // Flags 0 make this a blocking two-way call, which is why it runs on the
                    // background executor.
                    proxy.mRemote.transact(2, data, reply, 0);
                    // readException rethrows an error the service wrote, before the long result is
                    // read.
                    reply.readException();
                    msUntilEmpty = reply.readLong();
                  } finally {
                    // Both parcels are recycled whether or not the call throws.
                    reply.recycle();
                    data.recycle();
                  }
                  Activity activity = getActivity();
                  if (activity != null) {
                    activity.runOnUiThread(
                        new Runnable() {
                          @Override
                          public void run() {
                            // Looked up by key on the UI thread, and written only while the
                            // fragment is added and the value has changed.
                            BatteryPercentPreference batteryPref =
                                (BatteryPercentPreference) findPreference("pref_wearBatteryPercent");
                            if (isAdded()
                                && batteryPref != null
                                && msUntilEmpty != batteryPref.mCurrentTteMs) {
                              batteryPref.mCurrentTteMs = msUntilEmpty;
                              batteryPref.notifyChanged();
                            }
                          }
                        });
                  }
                } catch (RemoteException e) {
                  // The preference keeps its previous time to empty when the call fails.
                  Log.e(TAG, "Remote call to BatteryPredictionService failed.");
                }
              }
            });
  }

  static class Injector {
    /**
     * MATCH_SYSTEM_ONLY limits the lookup to system packages, so an absent or non-system package
     * throws NameNotFoundException and yields false.
     */
    public static boolean isSystemPackageInstalled(FragmentActivity activity, String pack) {
      PackageManager pm = activity.getPackageManager();
      try {
        pm.getPackageInfo(pack, PackageManager.PackageInfoFlags.of(PackageManager.MATCH_SYSTEM_ONLY));
      } catch (PackageManager.NameNotFoundException e) {
        Log.w(TAG, pack + " not found!");
        return false;
      }
      return true;
    }
  }
}
