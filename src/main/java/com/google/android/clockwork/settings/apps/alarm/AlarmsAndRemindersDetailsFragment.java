/*
 * Shows one switch that allows or denies exact alarms for a single app, reading the
 * PermissionState that the list fragment stored in the entry's extraInfo. Toggling only records
 * the choice in mUncommittedState and redraws the switch. The app-op is written in onPause, unless
 * the activity is being recreated for a configuration change. When the screen was launched through
 * the main settings activity, each toggle also sets the activity result: OK for allowed, CANCELED
 * for denied.
 */
package com.google.android.clockwork.settings.apps.alarm;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.settingslib.applications.ApplicationsState;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.MainSettingsActivity;
import com.google.android.clockwork.settings.apps.AppInfoBase;

import java.util.ArrayList;

/** Screen controller for the per application alarm configuration screen. */
public class AlarmsAndRemindersDetailsFragment extends AppInfoBase
        implements Preference.OnPreferenceChangeListener {

    /**
     * Key of the switch inside prefs_alarms_and_reminders.
     */
    private static final String PREF_ALARMS_AND_REMINDERS_SWITCH_BUTTON =
            "alarms_and_reminders_switch";

    public AppOpsManager mAppOpsManager;
    SwitchPreference mAlarmsAndRemindersSwitchPref;

    /**
     * Same object as mAppEntry.extraInfo; reassigned each time initAlarmPref runs.
     */
    public AlarmsAndRemindersAppsListFragment.PermissionState mPermissionState;
    /**
     * Switch value not yet written to the app-op; null means nothing is pending. It is boxed so
     * that null can mark that case.
     */
    volatile Boolean mUncommittedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppOpsManager = getActivity().getSystemService(AppOpsManager.class);
        addPreferencesFromResource(R.xml.prefs_alarms_and_reminders);
        mAlarmsAndRemindersSwitchPref =
                (SwitchPreference) findPreference(PREF_ALARMS_AND_REMINDERS_SWITCH_BUTTON);
        // Does nothing while mAppEntry is still null, because refreshPrefs returns early.
        refreshPrefs(mAppEntry);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Do not commit the change in state while the configuration changes.
        if (getActivity().isChangingConfigurations()) {
            return;
        }

        // Writes only when a choice is pending and differs from the effective state. For example,
        // turning the switch off while the mode is MODE_DEFAULT and the app is granted sets the
        // uid mode to MODE_ERRORED.
        if (mPermissionState != null && mUncommittedState != null) {
            boolean uncommittedState = mUncommittedState;

            final int appOpMode = mPermissionState.mAppOpMode;
            boolean isAlarmAllowed = (appOpMode == AppOpsManager.MODE_DEFAULT)
                    ? mPermissionState.mPermissionGranted
                    : appOpMode == AppOpsManager.MODE_ALLOWED;

            if (uncommittedState != isAlarmAllowed) {
                // The mode is set for the whole uid, so it applies to every package running under
                // it.
                int appUid = mPackageInfo.applicationInfo.uid;

                mAppOpsManager.setUidMode(
                        AppOpsManager.OPSTR_SCHEDULE_EXACT_ALARM,
                        appUid,
                        uncommittedState ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
                // Mirrors the written mode into the shared state, so the list entry and
                // initAlarmPref see it without querying again.
                mPermissionState.mAppOpMode =
                        uncommittedState ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED;

                // Cleared so later refreshes read the committed mode from the shared state.
                mUncommittedState = null;
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == mAlarmsAndRemindersSwitchPref) {
            // Only recorded here; onPause performs the actual write.
            mUncommittedState = (Boolean) newValue;

            // Report the new state as the activity result when launched from the main settings.
            Intent intent = getActivity().getIntent();
            // Compares the launching intent's component class; a null intent, component or class
            // name leaves this false.
            boolean launchedFromMainSettings = false;
            if (intent != null) {
                ComponentName componentName = intent.getComponent();
                if (componentName != null) {
                    String className = componentName.getClassName();
                    if (className != null) {
                        launchedFromMainSettings =
                                MainSettingsActivity.class.getName().equals(className);
                    }
                }
            }
            if (launchedFromMainSettings) {
                getActivity().setResult(mUncommittedState ? Activity.RESULT_OK
                        : Activity.RESULT_CANCELED);
            }

            // Redraws the switch from the pending value.
            initAlarmPref();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Update UI to reflect current state
     */
    public void initAlarmPref() {
        // extraInfo was set by the list fragment's filter. onPause updates its mode when it
        // commits a change.
        mPermissionState = (AlarmsAndRemindersAppsListFragment.PermissionState) mAppEntry.extraInfo;
        // The switch is disabled for apps that never requested the permission.
        mAlarmsAndRemindersSwitchPref.setEnabled(mPermissionState.mPermissionRequested);

        boolean isAlarmAllowed;
        // A pending choice overrides the stored state, so the switch keeps the user's choice
        // across refreshes before onPause.
        if (mUncommittedState != null) {
            isAlarmAllowed = mUncommittedState;
        } else {
            final int appOpMode = mPermissionState.mAppOpMode;
            isAlarmAllowed = (appOpMode == AppOpsManager.MODE_DEFAULT)
                    ? mPermissionState.mPermissionGranted
                    : appOpMode == AppOpsManager.MODE_ALLOWED;
        }
        mAlarmsAndRemindersSwitchPref.setChecked(isAlarmAllowed);
    }

    @Override
    public void onRebuildComplete(ArrayList<ApplicationsState.AppEntry> apps) {
        refreshPrefs(mAppEntry);
    }

    @Override
    public void onRunningStateChanged(boolean running) {
        refreshPrefs(mAppEntry);
    }

    @Override
    public void refreshPrefs(ApplicationsState.AppEntry entry) {
        // Nothing can be shown until an entry is known.
        if (entry == null) {
            return;
        }
        getPreferenceScreen().setTitle(mAppEntry.label);

        // Reattached on every refresh; this is the only place the listener is set.
        mAlarmsAndRemindersSwitchPref.setOnPreferenceChangeListener(this);

        initAlarmPref();
    }

    /**
     * Only assigns the field; nothing is redrawn until refreshPrefs runs.
     */
    public void setAppEntry(ApplicationsState.AppEntry appEntry) {
        mAppEntry = appEntry;
    }
}
