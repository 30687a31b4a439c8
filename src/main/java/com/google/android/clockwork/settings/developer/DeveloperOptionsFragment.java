/*
 * Builds the developer options screen from an XML resource and wires each row to a handler. Most
 * switches share one listener class whose selector number chooses the behaviour. Their checked
 * state is read once at creation from Settings.Global, Settings.System or system properties, and
 * each bound switch joins mResetToOffSwitches, which updatePreferences walks on every build and
 * resume. The adapter supplies values held by system services, while the write helpers set system
 * properties or the window manager directly. Verbose vendor logging is watched through a
 * SharedPreferences listener registered in onResume and removed in onPause.
 */
package com.google.android.clockwork.settings.developer;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.IWindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Developer options: the master switch (Global development_settings_enabled), ADB and debugging
 * over Wi-Fi, bug reports, staying awake while charging, drawing and input debugging (System
 * show_touches and pointer_location, layout bounds, overdraw, GPU bars, RTL), animation scales,
 * process limit, display density, the system-state overlay, power optimizations, verbose vendor
 * logging, the mock location app and OEM unlocking. While the master switch is off, the dependent
 * switches are turned off and greyed out.
 */
public class DeveloperOptionsFragment extends SettingsPreferenceFragmentCompat {
    private static final String TAG = "DeveloperOptions";

    /** The last logd buffer size chosen in any instance. */
    public static Object sLogSizeVal;

    /**
     * Null when built through the no-arg constructor; onCreatePreferences then creates the default
     * adapter.
     */
    public IDeveloperOptionsFragmentAdapter mAdapter;
    public final Supplier mIsSimulatedUserMode;
    public final Supplier mIsSimulateSwipeEnabled;
    public final Supplier mAllowLargeOEMDataUpload;
    public final Runnable mStartAutoUpdate;
    public final Supplier mAutomaticJankDetection;
    public final Supplier mSimulatedDeviceLowRamEnabled;

    public ContentResolver mContentResolver;
    public PackageManager mPackageManager;
    public boolean mIsDeveloperOptionsActive;
    public boolean mNeedsRebootDialog;
    public boolean mDeveloperOptionsDisabledBySwitch;
    public boolean mVVLScheduledDisableSelected;
    public VerboseVendorLoggingUtil mVerboseVendorLoggingUtil;
    public SwitchPreference mVerboseVendorLoggingPreference;
    public WearAlertDialog mLogpersistClearDialog;
    public MockLocationAppFacade mMockLocationAppFacade;
    public Runnable mGetLocaleRunnable;
    /**
     * Asked on every animation scale write rather than once.
     */
    public Supplier mWindowManagerSupplier;
    public OemUnlockHelper mOemUnlockHelper;
    /** Switches that are forced off (and disabled) while developer options are off. */
    public final List<SwitchPreference> mResetToOffSwitches = new ArrayList<>();
    /**
     * Order matters: the position in this list is the scale index passed to fetchGetAnimationScale
     * (0 window, 1 transition, 2 animator duration), matching the key order in
     * onCreatePreferences.
     */
    public final List<ListPreference> mAnimationScalePreferences = new ArrayList<>();

    /**
     * Lets a caller inject the adapter, the flag suppliers and the update runnable.
     */
    public DeveloperOptionsFragment(IDeveloperOptionsFragmentAdapter fragmentAdapter, Supplier isSimulatedUserMode,
            Supplier isSimulateSwipeEnabled, Supplier allowLargeOEMDataUpload, Runnable startAutoUpdate,
            Supplier automaticJankDetection, Supplier simulatedDeviceLowRamEnabled) {
        mAdapter = fragmentAdapter;
        mIsSimulatedUserMode = isSimulatedUserMode;
        mIsSimulateSwipeEnabled = isSimulateSwipeEnabled;
        mAllowLargeOEMDataUpload = allowLargeOEMDataUpload;
        mStartAutoUpdate = startAutoUpdate;
        mAutomaticJankDetection = automaticJankDetection;
        mSimulatedDeviceLowRamEnabled = simulatedDeviceLowRamEnabled;
    }

    /**
     * The framework recreates fragments through the no-arg constructor; it leaves the adapter null
     * and supplies constant-false suppliers and a no-op runnable.
     */
    public DeveloperOptionsFragment() {
        this(null, () -> false, () -> false, () -> false, () -> {}, () -> false, () -> false);
    }

    /**
     * Returns a supplier bound to this fragment whose selector decides what it yields; callers
     * cast the result, so the selector must agree with the cast, as with 0 for the PackageManager
     * and 3 for the logging utility below.
     */
    private Supplier service(int which) {
        DeveloperOptionsFragment$$ExternalSyntheticLambda0 supplier = new DeveloperOptionsFragment$$ExternalSyntheticLambda0((byte) which);
        supplier.f$0 = this;
        return supplier;
    }

    /**
     * Creates a new listener on each call, bound to this fragment; the same class also serves as
     * the activity-result callback for the mock location picker.
     */
    private DeveloperOptionsFragment$$ExternalSyntheticLambda11 listener(int which) {
        DeveloperOptionsFragment$$ExternalSyntheticLambda11 listener = new DeveloperOptionsFragment$$ExternalSyntheticLambda11((byte) which);
        listener.f$0 = this;
        return listener;
    }

    /** Wires a switch to selector {@code which} of the shared listener and shows {@code checked}. */
    private SwitchPreference bindSwitch(String key, int which, boolean checked) {
        SwitchPreference preference = findPreference(key);
        // A key missing from the XML leaves the switch unbound and out of the reset list, and the
        // caller gets null.
        if (preference != null) {
            preference.setChecked(checked);
            preference.setOnPreferenceChangeListener(listener(which));
            mResetToOffSwitches.add(preference);
        }
        return preference;
    }

    /**
     * Reads a Settings.Global flag; an unset key counts as 0, so it reads false.
     */
    private boolean global(String key) {
        return Settings.Global.getInt(mContentResolver, key, 0) != 0;
    }

    /**
     * Same rule as global, for Settings.System.
     */
    private boolean system(String key) {
        return Settings.System.getInt(mContentResolver, key, 0) != 0;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        // Every key looked up below with findPreference and no null check must exist in this
        // resource; only bindSwitch tolerates a missing key.
        addPreferencesFromResource(R.xml.prefs_developer_options);
        Context context = requireContext();
        if (mAdapter == null) {
            mAdapter = new DeveloperOptionsFragmentAdapter();
        }
        mContentResolver = context.getContentResolver();
        // Must be set before the mock location facade is built, because the facade copies this
        // reference.
        mPackageManager = (PackageManager) service(0).get();
        mVerboseVendorLoggingUtil = (VerboseVendorLoggingUtil) service(3).get();
        DeveloperOptionsFragment$$ExternalSyntheticLambda3 localeRunnable = new DeveloperOptionsFragment$$ExternalSyntheticLambda3();
        localeRunnable.f$0 = this;
        mGetLocaleRunnable = localeRunnable;
        mWindowManagerSupplier = new DeveloperOptionsFragment$$ExternalSyntheticLambda4();
        // Read once per screen build; the master switch starts from this value.
        mIsDeveloperOptionsActive = mAdapter.isDeveloperOptionsEnabled(requireActivity());

        SwitchPreference enabled = findPreference("pref_developerOptionsEnabled");
        enabled.setChecked(mIsDeveloperOptionsActive);
        enabled.setOnPreferenceChangeListener(listener(0));

        bindSwitch("pref_adbDebugging", 17, global(Settings.Global.ADB_ENABLED));
        bindSwitch("pref_bugReport", 14, global("bug_report"));
        bindSwitch("pref_showTouches", 21, system("show_touches"));
        bindSwitch("pref_pointerLocation", 7, system("pointer_location"));
        // Layout bounds follow the debug.layout boolean property. The two hwui switches are on
        // only for an exact value, so an overdraw property that is unset or holds false, for
        // example, shows off.
        bindSwitch("pref_debugLayout", 9, SystemProperties.getBoolean("debug.layout", false));
        bindSwitch("pref_debugOverdraw", 1, "show".equals(SystemProperties.get("debug.hwui.overdraw")));
        bindSwitch("pref_profileGpu", 4, "visual_bars".equals(SystemProperties.get("debug.hwui.profile")));
        bindSwitch("pref_forceRtl", 12, global("debug.force_rtl"));

        SwitchPreference stayAwake = findPreference("pref_stayAwake");
        stayAwake.setChecked(global(Settings.Global.STAY_ON_WHILE_PLUGGED_IN));
        // Stay awake uses its own listener class with an owner field instead of bindSwitch, so it
        // is added to the reset list by hand.
        DeveloperOptionsFragmentSettingsListener stayAwakeListener = new DeveloperOptionsFragmentSettingsListener((byte) 1);
        stayAwakeListener.owner = this;
        stayAwake.setOnPreferenceChangeListener(stayAwakeListener);
        mResetToOffSwitches.add(stayAwake);

        Preference wirelessDebugging = findPreference("pref_wirelessDebugging");
        // The row is removed only when the adapter answers false; if the query fails, the row
        // stays and the failure is logged.
        try {
            if (!mAdapter.fetchIsAdbWifiSupported()) {
                getPreferenceScreen().removePreference(wirelessDebugging);
            }
        } catch (RemoteException | RuntimeException e) {
            Log.w(TAG, "Cannot tell whether ADB over Wi-Fi is supported", e);
        }

        findPreference("pref_clearAdbKeys").setOnPreferenceClickListener(preference -> {
            // Each tap builds a new confirm/cancel dialog; its action listener is given no
            // reference to this fragment.
            WearAlertDialog.Builder builder = new WearAlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.pref_clearAdbKeys);
            builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
            builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
            builder.onActionClickListener = new DeveloperOptionsFragmentAdbListener((byte) 1);
            builder.create().show(getParentFragmentManager(), "clearAdbKeys");
            return true;
        });

        // This order fixes the positions in mAnimationScalePreferences, and so the scale index
        // each row is read with.
        String[] scaleKeys = {"pref_windowAnimationScale", "pref_transitionAnimationScale", "pref_animatorDurationScale"};
        for (int which = 0; which < scaleKeys.length; which++) {
            ListPreference scale = findPreference(scaleKeys[which]);
            DeveloperOptionsFragment$$ExternalSyntheticLambda12 scaleListener =
                    new DeveloperOptionsFragment$$ExternalSyntheticLambda12((byte) (which == 0 ? 2 : which - 1));
            scaleListener.f$0 = this;
            // Each list gets its own listener holding both the fragment and that list.
            scaleListener.f$1 = scale;
            scale.setOnPreferenceChangeListener(scaleListener);
            mAnimationScalePreferences.add(scale);
        }
        findPreference("pref_appProcessLimit").setOnPreferenceChangeListener(listener(20));
        findPreference("pref_logdSize").setOnPreferenceChangeListener(listener(3));

        mVerboseVendorLoggingPreference = findPreference("pref_verboseVendorLogging");
        mVerboseVendorLoggingPreference.setOnPreferenceChangeListener(listener(16));

        mMockLocationAppFacade = new MockLocationAppFacade();
        mMockLocationAppFacade.mAppsOpsManager = context.getSystemService(AppOpsManager.class);
        mMockLocationAppFacade.mPackageManager = mPackageManager;
        // Activity result launchers must be registered before the fragment starts;
        // onCreatePreferences runs during creation, which meets that rule.
        ActivityResultLauncher pickMockApp = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), listener(30));
        // The click listener holds the launcher so a tap can start the picker, whose result
        // reaches the callback registered above.
        DeveloperOptionsFragment$$ExternalSyntheticLambda18 mockAppClick = new DeveloperOptionsFragment$$ExternalSyntheticLambda18((byte) 0);
        mockAppClick.f$0 = this;
        mockAppClick.f$1 = pickMockApp;
        findPreference("pref_mockLocationApp").setOnPreferenceClickListener(mockAppClick);

        // The OEM lookup runs on the shared thread pool, off the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new DeveloperOptionsFragmentOemDebugLookup(this));
        // Runs after all bindings, since it walks the lists filled above.
        updatePreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is stored on the storage object so onPause removes the same instance;
        // SharedPreferences holds its listeners weakly, so that field also keeps this one
        // reachable.
        DeveloperOptionsFragment$$ExternalSyntheticLambda6 listener = new DeveloperOptionsFragment$$ExternalSyntheticLambda6();
        listener.f$0 = this;
        PersistentStorage storage = mVerboseVendorLoggingUtil.mPersistentStorage;
        storage.mListener = listener;
        // Without shared preferences nothing is registered, but the listener is still stored.
        if (storage.mSharedPreferences != null) {
            storage.mSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        }
        // Refreshes on each resume because the values may have changed while the screen was away.
        updatePreferences();
    }

    @Override
    public void onPause() {
        PersistentStorage storage = mVerboseVendorLoggingUtil.mPersistentStorage;
        // Unregisters only when both the preferences and the stored listener exist, mirroring
        // onResume.
        if (storage.mSharedPreferences != null && storage.mListener != null) {
            storage.mSharedPreferences.unregisterOnSharedPreferenceChangeListener(storage.mListener);
        }
        super.onPause();
    }

    /** Shows the current state; while developer options are off the dependent switches go off. */
    public void updatePreferences() {
        DeveloperOptionsFragment$$ExternalSyntheticLambda24 resetOff = new DeveloperOptionsFragment$$ExternalSyntheticLambda24((byte) 0);
        resetOff.f$0 = this;
        // Applies the same reset action to each switch in mResetToOffSwitches; switches not in
        // that list are never touched here.
        mResetToOffSwitches.forEach(resetOff);
        updateAnimationScaleValues();
        updateAppProcessLimitOptions();
        updateVerboseVendorLoggingToggle();
        updateMockLocationAppSummary();
    }

    /** Makes running services re-read the debug system properties. */
    public void pokeSystemProperties() {
        // Runs on the shared thread pool so the main thread does not wait.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new DeveloperOptionsFragmentServicePoker("DevOptPoke"));
    }

    public void showRebootDialog() {
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.pref_dev_settings_off_reboot_dialog_title);
        builder.setMessage(R.string.pref_dev_settings_off_reboot_dialog_summary);
        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
        DeveloperOptionsFragmentSettingsListener rebootListener = new DeveloperOptionsFragmentSettingsListener((byte) 1);
        rebootListener.owner = this;
        builder.onActionClickListener = rebootListener;
        builder.create().show(getParentFragmentManager(), "rebootDialog");
    }

    /** {@code which}: 0 window, 1 transition, 2 animator duration. */
    public void writeAnimationScaleOption(int which, Object newValue) {
        try {
            // Null falls back to 1.0; otherwise the text is parsed, so "0.5" gives 0.5.
            float scale = newValue != null ? Float.parseFloat(newValue.toString()) : 1.0f;
            ((IWindowManager) mWindowManagerSupplier.get()).setAnimationScale(which, scale);
        } catch (RemoteException e) {
            Log.w(TAG, "Cannot set animation scale " + which, e);
        }
    }

    private void updateAnimationScaleValues() {
        // Each index is read separately, so one failure is logged and the other rows are still
        // updated.
        for (int which = 0; which < mAnimationScalePreferences.size(); which++) {
            try {
                mAnimationScalePreferences.get(which).setValue(String.valueOf(mAdapter.fetchGetAnimationScale(which)));
            } catch (RemoteException | RuntimeException e) {
                Log.w(TAG, "Cannot read animation scale " + which, e);
            }
        }
    }

    public void updateAppProcessLimitOptions() {
        ListPreference limit = findPreference("pref_appProcessLimit");
        try {
            limit.setValue(String.valueOf(mAdapter.fetchGetProcessLimit()));
        } catch (RemoteException | RuntimeException e) {
            Log.w(TAG, "Cannot read the process limit", e);
        }
        // The summary is the entry label for the current value; if the read failed, the previous
        // value's label is shown, and a value with no matching entry gives a null summary.
        limit.setSummary(limit.getEntry());
    }

    /** Sets the logd ring buffer size (persist.logd.size) and restarts logd to apply it. */
    public void writeLogdSizeOption(Object newValue) {
        // Null writes an empty size; logd is then restarted through init's ctl.start so the new
        // size applies.
        SystemProperties.set("persist.logd.size", newValue != null ? newValue.toString() : "");
        SystemProperties.set("ctl.start", "logd-reinit");
        // Then asks running services to re-read the properties.
        pokeSystemProperties();
    }

    /** Sets which logs logpersist keeps on disk (persist.logd.logpersistd.buffer). */
    public void writeLogpersistOption(Object newValue, boolean skipWarning) {
        String buffers = newValue != null ? newValue.toString() : "";
        // An empty value or the text false turns logpersist off and returns without setting the
        // buffers.
        if (buffers.isEmpty() || "false".equals(buffers)) {
            setLogpersistOff(true);
            return;
        }
        // The buffer list is written before the daemon is named; afterwards the list row is
        // refreshed from the property.
        SystemProperties.set("persist.logd.logpersistd.buffer", buffers);
        SystemProperties.set("persist.logd.logpersistd", "logcatd");
        updateLogpersistValues();
    }

    public void setLogpersistOff(boolean update) {
        // Clears both properties; passing update as false lets a caller skip the list refresh.
        SystemProperties.set("persist.logd.logpersistd.buffer", "");
        SystemProperties.set("persist.logd.logpersistd", "");
        if (update) {
            updateLogpersistValues();
        }
    }

    public void updateLogpersistValues() {
        ListPreference logpersist = findPreference("pref_logpersist");
        if (logpersist != null) {
            String buffers = SystemProperties.get("persist.logd.logpersistd.buffer", "");
            // An empty property is shown as the value false, the same text writeLogpersistOption
            // treats as off, so the two round-trip.
            logpersist.setValue(buffers.isEmpty() ? "false" : buffers);
        }
    }

    public void updateVerboseVendorLoggingToggle() {
        // Does nothing when the row was not found.
        if (mVerboseVendorLoggingPreference != null) {
            mVerboseVendorLoggingPreference.setChecked(mVerboseVendorLoggingUtil.getVerboseLoggingEnabled());
            updateVerboseVendorLoggingSummary();
        }
    }

    public void updateVerboseVendorLoggingSummary() {
        long disableAt = mVerboseVendorLoggingUtil.mPersistentStorage.getLong();
        // Any non-zero stored value shows the summary; zero clears it.
        mVerboseVendorLoggingPreference.setSummary(disableAt != 0
                ? getString(R.string.enable_verbose_vendor_logging_checkbox) : null);
    }

    /** Shows the app allowed to mock locations, if any. */
    public void updateMockLocationAppSummary() {
        Preference mockApp = findPreference("pref_mockLocationApp");
        CharSequence summary = null;
        List<AppOpsManager.PackageOps> ops = mMockLocationAppFacade.mAppsOpsManager
                .getPackagesForOps(MockLocationAppFacade.MOCK_LOCATION_APP_OPS);
        if (ops != null) {
            for (AppOpsManager.PackageOps op : ops) {
                // Only the first op of each package is checked; the loop does not stop, so when
                // several packages are allowed, the last one wins.
                if (op.getOps().get(0).getMode() == AppOpsManager.MODE_ALLOWED) {
                    try {
                        ApplicationInfo info = mPackageManager.getApplicationInfo(op.getPackageName(), 0);
                        summary = mPackageManager.getApplicationLabel(info);
                    } catch (PackageManager.NameNotFoundException e) {
                        // An uninstalled package shows its package name instead of a label.
                        summary = op.getPackageName();
                    }
                }
            }
        }
        // With no allowed package, or a null result from AppOpsManager, the summary is cleared.
        mockApp.setSummary(summary);
    }
}
