/*
 * Builds the date and time screen. Each automatic switch writes its mode through DateTimeConfig
 * and then starts TimeService with an action that re-evaluates syncing. The 24-hour switch hands
 * the new format to TimeService instead of writing it here. The date row is editable only while
 * automatic time is off, and it gets this fragment as its listener. While resumed, a receiver for
 * time and time-zone changes refreshes the date and zone summaries; onResume and onPause register
 * and unregister it in pairs.
 */
package com.google.android.clockwork.settings.system;

import android.app.AlarmManager;
import android.app.time.TimeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.DateTimeConfig;
import com.google.android.clockwork.settings.DefaultDateTimeConfig;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.time.TimeIntents;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date and time: automatic time and time zone (Global clockwork_auto_time and
 * clockwork_auto_time_zone, mode 0 follows the phone and 2 is off), the date when set by hand, and
 * the 24-hour format, which TimeService writes.
 */
public class DateTimeSettingsFragment extends SettingsPreferenceFragmentCompat {
    static final String KEY_AUTO_TIME = "pref_autoTime";
    static final String KEY_AUTO_TIME_ZONE = "pref_autoTimeZone";
    static final String KEY_DATE = "pref_date";
    static final String KEY_TIME_ZONE = "pref_timeZone";
    static final String KEY_24_HOUR = "pref_24HourFormat";

    public TimeManager mTimeManager;
    public AlarmManager mAlarmManager;
    private DateTimeConfig mDateTimeConfig;

    private final BroadcastReceiver mTimeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTimeAndDateDisplay();
        }
    };

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_date_time);
        Context context = requireContext();
        mTimeManager = context.getSystemService(TimeManager.class);
        mAlarmManager = context.getSystemService(AlarmManager.class);
        // The shared config is fetched for this context and cast to DateTimeConfig; both automatic
        // switches read and write their modes through it.
        mDateTimeConfig = (DateTimeConfig) DefaultDateTimeConfig.INSTANCE.get(context);

        TwoStatePreference autoTime = findPreference(KEY_AUTO_TIME);
        // Only mode 2 means off, so mode 0 or any other value shows the switch as on.
        autoTime.setChecked(mDateTimeConfig.getClockworkAutoTimeMode() != 2);
        autoTime.setOnPreferenceChangeListener((preference, newValue) -> {
            // The mode is written before TimeService is started with the re-evaluate action. The
            // date row is then enabled exactly when automatic time is turned off.
            mDateTimeConfig.setAutoTime((Boolean) newValue ? 0 : 2);
            startTimeService("com.google.android.clockwork.settings.EVALUATE_TIME_SYNCING");
            findPreference(KEY_DATE).setEnabled(!(Boolean) newValue);
            return true;
        });

        TwoStatePreference autoTimeZone = findPreference(KEY_AUTO_TIME_ZONE);
        autoTimeZone.setChecked(mDateTimeConfig.getClockworkAutoTimeZoneMode() != 2);
        autoTimeZone.setOnPreferenceChangeListener((preference, newValue) -> {
            // Mirrors the automatic-time switch for the zone, but no other row depends on it.
            mDateTimeConfig.setAutoTimeZone((Boolean) newValue ? 0 : 2);
            startTimeService("com.google.android.clockwork.settings.EVALUATE_TIME_ZONE_SYNCING");
            return true;
        });

        // findPreference is typed by the assignment, so a row of another type under this key fails
        // here with a ClassCastException.
        DatePickerPreference date = findPreference(KEY_DATE);
        date.mListener = this;
        // Follows the switch's current state, so the date row starts locked when automatic time is
        // on; the listener above keeps it in step afterwards.
        date.setEnabled(!autoTime.isChecked());

        TwoStatePreference hourFormat = findPreference(KEY_24_HOUR);
        // Shows the system's current format. The listener below applies nothing itself and only
        // passes is24Hour to TimeService with SET_24HOUR.
        hourFormat.setChecked(DateFormat.is24HourFormat(context));
        hourFormat.setOnPreferenceChangeListener((preference, newValue) -> {
            requireContext().startService(TimeIntents.getBaseTimeServiceIntent(requireContext())
                    .setAction("com.google.android.clockwork.settings.SET_24HOUR")
                    .putExtra("is24Hour", (Boolean) newValue));
            return true;
        });
        // Fills the summaries at creation so they are set before onResume refreshes them.
        updateTimeAndDateDisplay();
    }

    private void startTimeService(String action) {
        // Sends only the action to TimeService's base intent, with no extras.
        requireContext().startService(TimeIntents.getBaseTimeServiceIntent(requireContext()).setAction(action));
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver; the time and
        // time-zone broadcasts still come from the system.
        requireContext().registerReceiver(mTimeChangedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        // Refreshes at once, because changes made while paused were not received.
        updateTimeAndDateDisplay();
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause to pair with the register in onResume; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(mTimeChangedReceiver);
        super.onPause();
    }

    /** Shows the current date and time zone as the rows' summaries. */
    public void updateTimeAndDateDisplay() {
        // One Calendar serves both summaries, so the date and the zone offset describe the same
        // instant.
        Calendar now = Calendar.getInstance();
        Preference date = findPreference(KEY_DATE);
        // The null checks let the refresh run even when a row is missing from the inflated XML.
        if (date != null) {
            date.setSummary(DateFormat.getLongDateFormat(requireContext()).format(now.getTime()));
        }
        Preference timeZone = findPreference(KEY_TIME_ZONE);
        if (timeZone != null) {
            timeZone.setSummary(DateTimeSettingsHelper.getTimeZoneOffsetAndName(TimeZone.getDefault(), now));
        }
    }
}
