/*
 * Shows one dialog about moving the watch to a new phone, and finishes its host activity once that
 * dialog closes. onCreatePreferences picks one of three dialogs: a one-button warning when
 * FrpUtils reports FRP enabled, a one-button warning when the battery is below a resource-defined
 * threshold, or a confirm/cancel dialog. The confirm dialog's positive action re-enables the setup
 * wizard, clears the provisioning flags and launches the wizard. The chosen dialog is stored in
 * mDialog, which onStart and onResume cast and read, so onCreatePreferences must have run first.
 * When the launching intent carries the setTimer extra, TimerHandler cancels and finishes the
 * activity after one minute, unless onDestroy removes the pending message first.
 */
package com.google.android.clockwork.settings.system;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;

import android.view.WindowManager;
import androidx.fragment.app.DialogFragment;

import com.android.clockwork.common.LogUtil;
import com.android.clockwork.common.WearResourceUtil;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.common.FrpUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** Settings fragment for phone-switching. */
public class PhoneSwitchFragment extends SettingsPreferenceFragmentCompat {
    public static final String SETUP_WIZARD_APPLICATION = "com.google.android.wearable.setupwizard";
    public static final String SETUP_WIZARD_ACTIVITY = "com.google.android.wearable.setupwizard.core.SetupWizardActivity";
    /**
     * Delay before the abort message is delivered: 60000 ms, which is one minute.
     */
    static final long TIMEOUT_IN_MILLISECONDS = 60000L;
    /**
     * The only message code that TimerHandler acts on.
     */
    static final int MESSAGE_TIMER_ABORT = 1;
    /**
     * Each primitive in the onShow vibration waits this long before it plays, and each plays at
     * the full scale given below.
     */
    static final int VIBRATION_DELAY_MS = 200;
    static final float VIBRATION_SCALE_INTENSITY = 1.0f;
    /**
     * onCreatePreferences fills this from the host only while it is still null, so a value from
     * setTestActivity takes precedence.
     */
    public Activity mActivity;
    /**
     * onCreatePreferences fills this from getContext() only when the constructor has not already
     * supplied a context.
     */
    public Context mContext;
    /**
     * Holds the dialog that onCreatePreferences showed. TimerHandler dismisses it, and onStart and
     * onResume cast it to DialogFragment to reach the underlying Dialog.
     */
    public WearAlertDialog mDialog;
    public TimerHandler mTimerHandler;

    /**
     * Holds a strong reference to its fragment and ignores every message code except
     * MESSAGE_TIMER_ABORT.
     */
    static class TimerHandler extends Handler {
        public final PhoneSwitchFragment mFragment;

        public TimerHandler(PhoneSwitchFragment phoneSwitchFragment) {
            this.mFragment = phoneSwitchFragment;
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            if (message.what == MESSAGE_TIMER_ABORT) {
                PhoneSwitchFragment phoneSwitchFragment = this.mFragment;
                // Before onCreatePreferences has stored a dialog, the abort does nothing. After
                // that, it dismisses the dialog even when state is already saved, reports cancel
                // and closes the host.
                if (phoneSwitchFragment.mDialog != null) {
                    phoneSwitchFragment.mDialog.dismissAllowingStateLoss();
                    phoneSwitchFragment.mActivity.setResult(Activity.RESULT_CANCELED);
                    phoneSwitchFragment.mActivity.finish();
                }
            }
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public PhoneSwitchFragment() {
    }

    public PhoneSwitchFragment(Context context) {
        this.mContext = context;
    }

    @Override // androidx.preference.PreferenceFragmentCompat
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        WearAlertDialog dialogFragment;
        this.useWearMaterialPreferences = true;
        // The handler is created lazily, so setTimerHandler can install one beforehand.
        if (this.mTimerHandler == null) {
            this.mTimerHandler = new TimerHandler(this);
        }
        if (this.mActivity == null) {
            this.mActivity = getActivity();
        }
        if (this.mContext == null) {
            this.mContext = getContext();
        }
        this.showClock = false;
        // The FRP check runs before the battery check, so the FRP warning takes priority even when
        // the battery is also low.
        if (FrpUtils.isFrpEnabled(this.mContext)) {
            LogUtil.logDOrNotUser("PhoneSwitchFragment", "Finish PhoneSwitching when FRP is active.");
            dialogFragment = createWarningDialog(getString(R.string.transfer_to_new_phone_frp_enabled));
        } else {
            Resources wearableResources = WearResourceUtil.getWearableResources(this.mContext);
            // The threshold comes from the wearable resources when WearResourceUtil returns them.
            // Otherwise it comes from this app's required_battery_level_phone_switch integer.
            int minBatteryLevel = wearableResources != null ? wearableResources.getInteger(R.color.abc_search_url_text_normal) : getResources().getInteger(R.integer.required_battery_level_phone_switch);
            int batteryLevel = this.mContext.getSystemService(BatteryManager.class).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            LogUtil.logDOrNotUser("PhoneSwitchFragment", "Current battery level = " + batteryLevel);
            LogUtil.logDOrNotUser("PhoneSwitchFragment", "Phone switching minimum battery level threshold = " + minBatteryLevel);
            // For example, with a threshold of 30 and a reading of 25, the low-battery warning is
            // built with 30 inserted into its text. A reading of exactly 30 gets the confirmation
            // dialog.
            if (batteryLevel < minBatteryLevel) {
                dialogFragment = createWarningDialog(String.format(getString(R.string.transfer_to_new_phone_battery_low), Integer.valueOf(minBatteryLevel)));
            } else {
                WearAlertDialog.Builder builder = new WearAlertDialog.Builder(this.mContext);
                builder.dialogThemeOverlay = R.style.Theme_Settings_WearMaterial;
                builder.alertDialogTitle = getString(R.string.transfer_to_new_phone_confirmation);
                builder.alertDialogMessage = getString(R.string.transfer_to_new_phone_confirmation_subtitle);
                builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
                builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
                builder.onActionClickListener = new WearAlertDialog.OnActionClickListener() {
                    @Override // com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.OnActionClickListener
                    public final void onActionClicked(int actionId, Object dialog) {
                        PhoneSwitchFragment phoneSwitchFragment = PhoneSwitchFragment.this;
                        WearAlertDialog alertDialog = (WearAlertDialog) dialog;
                        if (actionId == WearAlertDialog.ACTION_POSITIVE) {
                            // The OK result is set before any setup wizard work, so it stands even
                            // if enabling the wizard fails later.
                            phoneSwitchFragment.getActivity().setResult(Activity.RESULT_OK);
                            // With setTimer set, a positive answer only reports RESULT_OK. Without
                            // it, this fragment performs the switch itself.
                            if (!phoneSwitchFragment.mActivity.getIntent().getBooleanExtra("setTimer", false)) {
                                PackageManager packageManager = phoneSwitchFragment.mContext.getPackageManager();
                                ComponentName componentName = new ComponentName("com.google.android.wearable.setupwizard", "com.google.android.wearable.setupwizard.core.SetupWizardActivity");
                                // Both the package and the activity component must be enabled.
                                // DONT_KILL_APP stops the component change from killing the app.
                                packageManager.setApplicationEnabledSetting("com.google.android.wearable.setupwizard", PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
                                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                                try {
                                    int applicationEnabledSetting = packageManager.getApplicationEnabledSetting("com.google.android.wearable.setupwizard");
                                    // The disabled and disabled-by-user states count as off. The
                                    // default and enabled states count as on.
                                    boolean applicationEnabled = (applicationEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || applicationEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) ? false : true;
                                    int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
                                    // Both states are verified before any setting is written, so a
                                    // failed enable leaves the provisioning flags untouched.
                                    if (!applicationEnabled || componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                                        LogUtil.logDOrNotUser("PhoneSwitchFragment", "Failed to enable SetupWizardActivity during phone switch");
                                    } else {
                                        ContentResolver contentResolver = phoneSwitchFragment.mContext.getContentResolver();
                                        // Before the launch, the device is put back into the
                                        // unprovisioned, setup-not-complete state, and a phone
                                        // switch is recorded with status 1 and source 1.
                                        Settings.Global.putInt(contentResolver, "device_provisioned", 0);
                                        Settings.Secure.putInt(contentResolver, "user_setup_complete", 0);
                                        Settings.System.putInt(contentResolver, "setup_wizard_has_run", 0);
                                        Settings.Global.putInt(contentResolver, "phone_switching_status", 1);
                                        Settings.Global.putInt(contentResolver, "phone_switching_request_source", 1);
                                        // The intent targets the wizard component explicitly with
                                        // the SETUP_WIZARD category and starts it in a new task.
                                        Intent intent = new Intent("android.intent.action.MAIN").setComponent(componentName).addCategory("android.intent.category.SETUP_WIZARD").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                                        phoneSwitchFragment.startActivity(intent, null);
                                    }
                                } catch (IllegalArgumentException e) {
                                    // The enabled-state queries throw this when the package or
                                    // component is unknown. In that case no setting is changed.
                                    LogUtil.logDOrNotUser("PhoneSwitchFragment", componentName.toShortString() + " does not exist.");
                                } catch (ActivityNotFoundException e) {
                                    if (Log.isLoggable("PhoneSwitchFragment", Log.DEBUG) || !Build.TYPE.equals("user")) {
                                        Log.d("PhoneSwitchFragment", "Activity not found exception");
                                    }
                                    // By this point the flags were already cleared. They are set
                                    // back to provisioned and complete, and both phone-switch
                                    // values are reset to 0.
                                    ContentResolver contentResolver = phoneSwitchFragment.mContext.getContentResolver();
                                    Settings.Global.putInt(contentResolver, "device_provisioned", 1);
                                    Settings.Secure.putInt(contentResolver, "user_setup_complete", 1);
                                    Settings.System.putInt(contentResolver, "setup_wizard_has_run", 1);
                                    Settings.Global.putInt(contentResolver, "phone_switching_status", 0);
                                    Settings.Global.putInt(contentResolver, "phone_switching_request_source", 0);
                                }
                            }
                        }
                        // Any action, including unknown ones, then closes the dialog and finishes
                        // the activity.
                        if (actionId == WearAlertDialog.ACTION_NEGATIVE) {
                            // Only the negative action sets RESULT_CANCELED. An unknown action
                            // keeps whatever result was set before.
                            phoneSwitchFragment.getActivity().setResult(Activity.RESULT_CANCELED);
                        }
                        alertDialog.dismissInternal(false, false);
                        phoneSwitchFragment.getActivity().finish();
                    }
                };
                // A dismissal also finishes the host activity.
                builder.onDismissListener = new FinishActivityOnDismissListener();
                dialogFragment = builder.create();
            }
        }
        this.mDialog = dialogFragment;
        // The dialog is shown through the child fragment manager, so it is tied to this fragment's
        // lifecycle.
        dialogFragment.show(getChildFragmentManager(), "PhoneSwitchFragment");
        // The abort timer is armed only after the dialog is shown, and only for callers that pass
        // setTimer.
        if (this.mActivity.getIntent().getBooleanExtra("setTimer", false)) {
            this.mTimerHandler.sendEmptyMessageDelayed(MESSAGE_TIMER_ABORT, TIMEOUT_IN_MILLISECONDS);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        // Removes a pending abort so the handler does not act on this fragment after it is
        // destroyed.
        this.mTimerHandler.removeMessages(MESSAGE_TIMER_ABORT);
        super.onDestroy();
    }

    @Override // androidx.preference.PreferenceFragmentCompat, androidx.fragment.app.Fragment
    public final void onResume() {
        // The screen stays on while the dialog waits for an answer.
        super.onResume();
        ((DialogFragment) this.mDialog).getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // getDialog() can be null before the dialog fragment has built its Dialog. In that case no
        // vibration is attached.
        Dialog dialog = ((DialogFragment) this.mDialog).getDialog();
        if (dialog != null) {
            dialog.setOnShowListener(
                    di -> {
                        LogUtil.logDOrNotUser("PhoneSwitchFragment", "Playing vibration effect");
                        // Three primitives play in order: quick rise, thud, quick fall. Each waits
                        // 200 ms before it starts, so the delays alone add up to 600 ms.
                        VibrationEffect effect = VibrationEffect.startComposition().addPrimitive(VibrationEffect.Composition.PRIMITIVE_QUICK_RISE, VIBRATION_SCALE_INTENSITY, VIBRATION_DELAY_MS).addPrimitive(VibrationEffect.Composition.PRIMITIVE_THUD, VIBRATION_SCALE_INTENSITY, VIBRATION_DELAY_MS).addPrimitive(VibrationEffect.Composition.PRIMITIVE_QUICK_FALL, VIBRATION_SCALE_INTENSITY, VIBRATION_DELAY_MS).compose();
                        Vibrator vibrator = (Vibrator) mContext.getSystemService(Vibrator.class);
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(effect);
                            } catch (IllegalArgumentException e) {
                                LogUtil.logDOrNotUser("PhoneSwitchFragment", e.toString());
                            }
                        }
                    });
        } else {
            LogUtil.logDOrNotUser("PhoneSwitchFragment", "Dialog is null, can't set onShowListener.");
        }
    }

    // Creates and returns a warning dialog, which has a check button to close the page.
    public final WearAlertDialog createWarningDialog(final String alertDialogTitle) {
        // Only a title and a positive icon are given, with no message and no negative icon. No
        // result is set, so the host finishes with its default result.
        final WearAlertDialog.Builder builder = new WearAlertDialog.Builder(this.mContext);
        builder.dialogThemeOverlay = R.style.Theme_Settings_WearMaterial;
        builder.alertDialogTitle = alertDialogTitle;
        builder.alertDialogMessage = null;
        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        builder.negativeButtonIconId = 0;
        // Both a dismissal and any action click end the host activity, whichever happens first.
        builder.onDismissListener = new WearAlertDialog.OnDismissListener() {
            @Override
            public void onDismissed() {
                getActivity().finish();
            }
        };
        builder.onActionClickListener = new WearAlertDialog.OnActionClickListener() {
            @Override
            public void onActionClicked(int actionId, Object dialog) {
                ((WearAlertDialog) dialog).dismissInternal(false, false);
                getActivity().finish();
            }
        };
        return builder.create();
    }

    public TimerHandler getTimerHandler() {
        return this.mTimerHandler;
    }

    /**
     * Used by the confirmation dialog, so closing it without an action still finishes the host.
     */
    class FinishActivityOnDismissListener implements WearAlertDialog.OnDismissListener {
        @Override
        public void onDismissed() {
            getActivity().finish();
        }
    }

    /**
     * This must be called before onCreatePreferences, which only fills mActivity when it is null.
     */
    public void setTestActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * This must be called before onCreatePreferences, because a handler set afterwards replaces
     * the one that may already hold the pending abort.
     */
    public void setTimerHandler(TimerHandler timerHandler) {
        this.mTimerHandler = timerHandler;
    }
}
