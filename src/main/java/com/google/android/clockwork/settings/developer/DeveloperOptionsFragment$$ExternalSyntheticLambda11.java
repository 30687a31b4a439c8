/*
 * Acts as the shared callback for most developer option controls: the byte id picks which
 * preference change, dialog action, dismissal or activity result is handled, and f$0 is the
 * fragment whose fields and helpers the branches use. Preference changes write Settings tables,
 * system properties or shared preferences, then call back into the fragment to refresh related
 * state. Some branches build WearAlertDialogs and attach new instances of this class with other
 * ids as listeners, so the dialog's answer returns through onActionClicked, onSelectionChanged and
 * onDismissed here. Every onPreferenceChange branch returns true, so the preference always keeps
 * the new value.
 */
package com.google.android.clockwork.settings.developer;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.settings.AdbUtil;

import java.lang.invoke.VarHandle;

public final class DeveloperOptionsFragment$$ExternalSyntheticLambda11 implements Preference.OnPreferenceChangeListener, ActivityResultCallback, WearAlertDialog.OnActionClickListener, WearAlertDialog.OnDismissListener, WearAlertDialog.OnAlertActionClickListener, WearAlertDialog.OnSelectionChangeListener {
    public DeveloperOptionsFragment f$0;
    /**
     * Selects the branch in onPreferenceChange, onActionClicked and onDismissed;
     * onSelectionChanged and onActivityResult do not read it.
     */
    public final byte $r8$classId;

    public DeveloperOptionsFragment$$ExternalSyntheticLambda11(byte b) {
        this.$r8$classId = b;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        byte b = this.$r8$classId;
        DeveloperOptionsFragment developerOptionsFragment = this.f$0;
        switch (b) {
            case 0: {
                boolean enabled = ((Boolean) newValue).booleanValue();
                // Nothing happens when the switch already matches the stored state, so a repeated
                // event neither rewrites the setting nor reopens the dialog.
                if (developerOptionsFragment.mIsDeveloperOptionsActive != enabled) {
                    boolean needsReboot = false;
                    // Only turning developer options off can need a reboot; turning them on leaves
                    // needsReboot false.
                    if (!enabled) {
                        // NFC debug logging stays active until the device reboots.
                        boolean snoopLogFull = "full".equals(SystemProperties.get("persist.nfc.snoop_log_mode"));
                        boolean vendorDebugEnabled = "true".equals(SystemProperties.get("persist.nfc.vendor_debug_enabled"));
                        // For example, snoop mode "full" with vendor debug "false" still gives
                        // true, and so does vendor debug "true" with any snoop mode.
                        needsReboot = snoopLogFull || vendorDebugEnabled;
                    }
                    developerOptionsFragment.mNeedsRebootDialog = needsReboot;
                    developerOptionsFragment.mIsDeveloperOptionsActive = enabled;
                    developerOptionsFragment.mDeveloperOptionsDisabledBySwitch = !enabled;
                    Settings.Global.putInt(developerOptionsFragment.mContentResolver, "development_settings_enabled", enabled ? 1 : 0);
                    // Runs after the global flag is written, so the refresh sees the new state.
                    developerOptionsFragment.updatePreferences();
                    if (developerOptionsFragment.mNeedsRebootDialog) {
                        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(developerOptionsFragment.getActivity());
                        builder.setTitle(R.string.pref_dev_settings_off_reboot_dialog_title);
                        builder.setMessage(R.string.pref_dev_settings_off_reboot_dialog_summary);
                        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
                        builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
                        DeveloperOptionsFragmentSettingsListener rebootListener = new DeveloperOptionsFragmentSettingsListener((byte) 1);
                        rebootListener.owner = developerOptionsFragment;
                        // The fence keeps the store to owner from being reordered after the store
                        // that publishes the listener to the builder; the same step guards f$0 for
                        // the dialog listeners further down.
                        VarHandle.storeStoreFence();
                        builder.onActionClickListener = rebootListener;
                        builder.create().show(developerOptionsFragment.getParentFragmentManager(), developerOptionsFragment.getClass().getName());
                    }
                    // Cleared after use so the next toggle starts from false whether or not a
                    // dialog was shown.
                    developerOptionsFragment.mNeedsRebootDialog = false;
                }
                return true;
            }
            case 1:
                SystemProperties.set("debug.hwui.overdraw", ((Boolean) newValue).booleanValue() ? "show" : "false");
                // The property write is followed by pokeSystemProperties; branch 9 and the default
                // branch use the same two steps.
                developerOptionsFragment.pokeSystemProperties();
                return true;
            case 2:
                Settings.Global.putInt(developerOptionsFragment.mContentResolver, "cw_debug_connectivity_vibrate",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 3:
                developerOptionsFragment.writeLogdSizeOption(newValue);
                // Stored in a static field after the write helper runs, so the chosen size is kept
                // beyond this fragment instance.
                DeveloperOptionsFragment.sLogSizeVal = newValue;
                return true;
            case 5: {
                Settings.Global.putInt(developerOptionsFragment.getContext().getContentResolver(),
                        "wear_power_anomaly_service_enabled", ((Boolean) newValue).booleanValue() ? 1 : 0);
                // Sent after the setting is stored, so the value is already in place when the
                // broadcast goes out; it is limited to one package and sent as the system user.
                Intent intent = new Intent("com.google.android.apps.wearable.poweranomalyservice.onenabledchanged");
                intent.setPackage("com.google.android.apps.wearable.poweranomalyservice");
                developerOptionsFragment.getContext().sendBroadcastAsUser(intent, UserHandle.SYSTEM);
                return true;
            }
            case 6:
                Settings.System.putInt(developerOptionsFragment.mContentResolver, "cw_enable_wifi_when_charging",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 7:
                Settings.System.putInt(developerOptionsFragment.mContentResolver, "pointer_location",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 8:
                developerOptionsFragment.writeLogpersistOption(newValue, false);
                return true;
            case 9:
                SystemProperties.set("debug.layout", ((Boolean) newValue).booleanValue() ? "true" : "false");
                developerOptionsFragment.pokeSystemProperties();
                return true;
            case 10:
                Settings.Global.putInt(developerOptionsFragment.mContentResolver, "enable_gnss_raw_meas_full_tracking",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 11: {
                // True, meaning the timeout is turned off, stores 0; false stores the seven-day
                // value.
                boolean disableTimeout = (Boolean) newValue;
                // 604800000 ms is seven days.
                Settings.Global.putLong(developerOptionsFragment.mContentResolver, "adb_allowed_connection_time",
                        disableTimeout ? 0L : 604800000L);
                return true;
            }
            case 12: {
                ContentResolver contentResolver = developerOptionsFragment.mContentResolver;
                Boolean forceRtl = (Boolean) newValue;
                Settings.Global.putInt(contentResolver, "debug.force_rtl", forceRtl.booleanValue() ? 1 : 0);
                // The same flag goes to both Settings.Global and a system property, as 1 or 0,
                // before mGetLocaleRunnable runs.
                SystemProperties.set("debug.force_rtl", forceRtl.booleanValue() ? "1" : "0");
                developerOptionsFragment.mGetLocaleRunnable.run();
                return true;
            }
            case 13:
                Settings.Global.putInt(developerOptionsFragment.getContext().getContentResolver(), "mobile_signal_detector",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 14:
                Settings.Global.putInt(developerOptionsFragment.mContentResolver, "bug_report",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 15:
                Settings.Global.putInt(developerOptionsFragment.getContext().getContentResolver(), "FORCE_ENABLE_GLOBAL_AMBIACTIVE",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 16:
                // Turning the switch on only opens a confirmation dialog; logging is enabled later
                // in onActionClicked if the user confirms there.
                if ((Boolean) newValue) {
                    // Reset so a choice from an earlier dialog does not carry into this one;
                    // onSelectionChanged updates it while the dialog is open.
                    developerOptionsFragment.mVVLScheduledDisableSelected = false;
                    WearAlertDialog.Builder builder = new WearAlertDialog.Builder(developerOptionsFragment.getActivity());
                    builder.setTitle(R.string.enable_verbose_vendor_logging);
                    builder.setMessage(R.string.enable_verbose_vendor_logging_summary);
                    // A single checkbox, unchecked at first, whose state is later passed to
                    // enableVerboseVendorLogging.
                    builder.addSelectionControl(1, 0,
                            builder.context.getString(R.string.enable_verbose_vendor_logging_checkbox),
                            WearChipButton.ControlType.CHECKBOX, false);
                    builder.setActionChips(R.string.enable_text, android.R.string.cancel);
                    // Ids 27 and 29 have no case of their own, so they reach the default branches
                    // of onActionClicked and onDismissed; 28 serves onSelectionChanged, which
                    // reads no id.
                    DeveloperOptionsFragment$$ExternalSyntheticLambda11 actionListener = new DeveloperOptionsFragment$$ExternalSyntheticLambda11((byte) 27);
                    actionListener.f$0 = developerOptionsFragment;
                    VarHandle.storeStoreFence();
                    builder.onActionClickListener = actionListener;
                    DeveloperOptionsFragment$$ExternalSyntheticLambda11 selectionListener = new DeveloperOptionsFragment$$ExternalSyntheticLambda11((byte) 28);
                    selectionListener.f$0 = developerOptionsFragment;
                    VarHandle.storeStoreFence();
                    builder.onSelectionChangeListener = selectionListener;
                    DeveloperOptionsFragment$$ExternalSyntheticLambda11 dismissListener = new DeveloperOptionsFragment$$ExternalSyntheticLambda11((byte) 29);
                    dismissListener.f$0 = developerOptionsFragment;
                    VarHandle.storeStoreFence();
                    builder.onDismissListener = dismissListener;
                    builder.create().show(developerOptionsFragment.getActivity().getSupportFragmentManager(),
                            "enableVerboseVendorLoggingDialog");
                } else {
                    // Turning the switch off takes effect at once with no dialog, and the summary
                    // is refreshed afterwards.
                    developerOptionsFragment.mVerboseVendorLoggingUtil.disableVerboseVendorLogging(false);
                    developerOptionsFragment.updateVerboseVendorLoggingSummary();
                }
                return true;
            case 17:
                // Skipped entirely while a monkey test drives the UI, though the change is still
                // accepted.
                if (!ActivityManager.isUserAMonkey()) {
                    Context activity = developerOptionsFragment.getActivity();
                    boolean enabled = ((Boolean) newValue).booleanValue();
                    boolean adbEnabled = Settings.Global.getInt(activity.getContentResolver(), "adb_enabled", 0) == 1;
                    // Writes and reactivates only on a real change; the wireless mode comes from
                    // shared preferences, with 0 when the key is absent.
                    if (adbEnabled != enabled) {
                        Settings.Global.putInt(activity.getContentResolver(), "adb_enabled", enabled ? 1 : 0);
                        // For example, turning ADB on with wireless_debug_mode stored as 1 calls
                        // activateMode(activity, 1, true).
                        AdbUtil.activateMode(activity,
                                activity.getSharedPreferences("adb_util_preferences", Context.MODE_PRIVATE).getInt("wireless_debug_mode", 0),
                                enabled);
                    }
                }
                return true;
            case 18: {
                boolean enabled = ((Boolean) newValue).booleanValue();
                Context activity = developerOptionsFragment.getActivity();
                boolean wirelessDebugEnabled = activity.getSharedPreferences("adb_util_preferences", Context.MODE_PRIVATE).getInt("wireless_debug_mode", 0) == 1;
                // Mirrors the ADB branch: the wireless mode is saved first, then activated
                // together with the current adb_enabled value, which counts as on only when it
                // equals 1.
                if (wirelessDebugEnabled != enabled) {
                    activity.getSharedPreferences("adb_util_preferences", Context.MODE_PRIVATE).edit()
                            .putInt("wireless_debug_mode", enabled ? 1 : 0).apply();
                    AdbUtil.activateMode(activity, enabled ? 1 : 0,
                            Settings.Global.getInt(activity.getContentResolver(), "adb_enabled", 0) == 1);
                }
                return true;
            }
            case 19:
                Settings.System.putInt(developerOptionsFragment.mContentResolver, "show_rotary_input",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 20:
                try {
                    // The value arrives as text: "4" gives a limit of 4, and a null value gives
                    // -1.
                    int limit = newValue != null ? Integer.parseInt(newValue.toString()) : -1;
                    developerOptionsFragment.mAdapter.setProcessLimit(limit);
                    // Runs only if setProcessLimit did not throw; a RemoteException skips this
                    // refresh, but the change is still accepted.
                    developerOptionsFragment.updateAppProcessLimitOptions();
                } catch (RemoteException e) {
                }
                return true;
            case 21:
                Settings.System.putInt(developerOptionsFragment.mContentResolver, "show_touches",
                        ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 22: {
                String snoopLogMode = SystemProperties.get("persist.nfc.snoop_log_mode");
                // Writes only when the wanted mode differs from the stored one: true with "full"
                // already set, or false with "filtered", does nothing. Turning it on while the
                // mode is "filtered" stores "full" and offers the reboot dialog.
                if ((!newValue.equals(Boolean.TRUE) || !"full".equals(snoopLogMode))
                        && (!newValue.equals(Boolean.FALSE) || !"filtered".equals(snoopLogMode))) {
                    SystemProperties.set("persist.nfc.snoop_log_mode",
                            ((Boolean) newValue).booleanValue() ? "full" : "filtered");
                    developerOptionsFragment.showRebootDialog();
                }
                return true;
            }
            default:
                // Ids with no case of their own, such as 4 or 23, land here and toggle the hwui
                // profile property.
                SystemProperties.set("debug.hwui.profile", ((Boolean) newValue).booleanValue() ? "visual_bars" : "false");
                developerOptionsFragment.pokeSystemProperties();
                return true;
        }
    }

    @Override
    public final void onSelectionChanged(Object dialog, int i, boolean selected) {
        DeveloperOptionsFragment developerOptionsFragment = this.f$0;
        // Records the checkbox state for the enable dialog; the control index is not read because
        // the dialog has one checkbox.
        developerOptionsFragment.mVVLScheduledDisableSelected = selected;
    }

    @Override
    public final void onDismissed() {
        byte b = this.$r8$classId;
        DeveloperOptionsFragment developerOptionsFragment = this.f$0;
        switch (b) {
            case 26:
                // Drops the fragment's reference once the logpersist clear dialog goes away.
                developerOptionsFragment.mLogpersistClearDialog = null;
                return;
            default:
                // Resyncs the switch with the real logging state, so dismissing the enable dialog
                // without confirming leaves the switch off again.
                developerOptionsFragment.mVerboseVendorLoggingPreference.setChecked(developerOptionsFragment.mVerboseVendorLoggingUtil.getVerboseLoggingEnabled());
                return;
        }
    }

    @Override
    public final void onActionClicked(int i, Object dialog) {
        byte b = this.$r8$classId;
        DeveloperOptionsFragment developerOptionsFragment = this.f$0;
        WearAlertDialog wearAlertDialog = (WearAlertDialog) dialog;
        switch (b) {
            case 24:
                // For id 24, action -2 reboots the device; any other action only closes the
                // dialog.
                if (i == -2) {
                    ((PowerManager) developerOptionsFragment.getActivity().getSystemService("power")).reboot(null);
                }
                wearAlertDialog.dismissInternal(false, false);
                return;
            case 25:
                // Action -2 turns logpersist off; any other action calls updateLogpersistValues
                // instead, and either way the dialog then closes.
                if (i == -2) {
                    developerOptionsFragment.setLogpersistOff(true);
                } else {
                    developerOptionsFragment.updateLogpersistValues();
                }
                wearAlertDialog.dismissInternal(false, false);
                return;
            default:
                // Action -4 enables logging with the checkbox choice kept in
                // mVVLScheduledDisableSelected and closes the dialog; -3 only closes it; any other
                // id leaves it open.
                if (i == -4) {
                    boolean scheduledDisableSelected = developerOptionsFragment.mVVLScheduledDisableSelected;
                    developerOptionsFragment.mVerboseVendorLoggingUtil.enableVerboseVendorLogging(scheduledDisableSelected);
                    developerOptionsFragment.updateVerboseVendorLoggingSummary();
                    wearAlertDialog.dismissInternal(false, false);
                } else if (i == -3) {
                    wearAlertDialog.dismissInternal(false, false);
                }
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        DeveloperOptionsFragment developerOptionsFragment = this.f$0;
        ActivityResult activityResult = (ActivityResult) result;
        // -1 is Activity.RESULT_OK; a cancelled pick or a result without data changes nothing.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                // The picked app arrives as the returned intent's action string, which is stored
                // as the mock location app before the summary is refreshed.
                developerOptionsFragment.mMockLocationAppFacade.writeMockLocation(intent.getAction());
                developerOptionsFragment.updateMockLocationAppSummary();
            }
        }
    }
}
