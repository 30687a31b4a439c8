/*
 * Exercises TimeService's intent handling directly: handle() addresses each intent to TimeService
 * and runs onHandleIntent on a newly created instance, so every request completes on the test
 * thread. Each test then checks what the request changed: settings, broadcasts, the JVM default
 * time zone, alarms or scheduled jobs. The TimeServiceParts rule reads play services' meta-data
 * first and clears the process-wide time instances after each test.
 */
package com.google.android.clockwork.settings.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeServiceTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Rule public final TimeServiceParts timeServiceParts = new TimeServiceParts();

    /**
     * Makes the intent explicit for TimeService, then builds and creates the service with it and
     * hands the same intent to onHandleIntent.
     */
    private void handle(Intent intent) {
        intent.setClass(app, TimeService.class);
        Robolectric.buildService(TimeService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void set24HourWritesSettingAndBroadcastsTimeSet() {
        handle(new Intent("com.google.android.clockwork.settings.SET_24HOUR").putExtra("is24Hour", true));

        assertEquals("24", Settings.System.getString(app.getContentResolver(), "time_12_24"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent timeSet = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_TIME_CHANGED, timeSet.getAction());
        // is24Hour true must arrive as 1 in the time-changed broadcast; -2 is returned only if the
        // extra is missing.
        assertEquals(1, timeSet.getIntExtra(Intent.EXTRA_TIME_PREF_24_HOUR_FORMAT, -2));
    }

    @Test
    public void setTimeZoneFromPhoneSetsZone() {
        handle(new Intent("com.google.android.clockwork.settings.SET_TIMEZONE").putExtra("timezone", "Asia/Kolkata"));

        assertEquals("Asia/Kolkata", TimeZone.getDefault().getID());
    }

    @Test
    public void timeZoneChangedBroadcastSyncsOffsetProperty() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // The broadcast is limited to the app's own package, and idling the main looper lets the
        // receiver run before the property is read.
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        // Kolkata is UTC+5:30, which is 5.5 × 3,600,000 = 19,800,000 ms.
        assertEquals("19800000", SystemProperties.get("persist.sys.time.offset"));
    }

    @Test
    public void pollJobAsksPhoneAndArmsTimeout() {
        PollPhoneTimeService job = Robolectric.buildService(PollPhoneTimeService.class).create().get();
        // The job is started with no parameters and must start the poll intent, which is then run
        // through handle.
        job.onStartJob(null);
        Intent poll = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.clockwork.settings.TimeSyncManager.action.POLL", poll.getAction());

        handle(poll);
        shadowOf(Looper.getMainLooper()).idle();

        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The alarm's PendingIntent holds the intent it will fire, and its action must be the
        // syncer's timeout.
        Intent timeout = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("com.google.android.clockwork.settings.PhoneTimeSyncer.action.TIMEOUT", timeout.getAction());
    }

    @Test
    public void refusedAndUnchangedRequestsLeaveStateAlone() {
        Intent set24 = new Intent("com.google.android.clockwork.settings.SET_24HOUR").putExtra("is24Hour", false);
        handle(set24);
        // A second identical 12-hour request must send no further broadcast, so the count taken
        // after the first request must stay the same.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        handle(set24);
        assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());

        // With clockwork_auto_time_zone at 2, the request for Tokyo must leave the default zone at
        // UTC.
        Settings.Global.putInt(app.getContentResolver(), "clockwork_auto_time_zone", 2);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        handle(new Intent("com.google.android.clockwork.settings.SET_TIMEZONE").putExtra("timezone", "Asia/Tokyo"));
        assertEquals("UTC", TimeZone.getDefault().getID());

        assertThrows(IllegalArgumentException.class, () -> handle(
                new Intent("com.google.android.clockwork.settings.SET_TIME").putExtra("currentTimeMillis", 5L)));
    }

    @Test
    public void slowPhoneAnswerRetriesAndGoodAnswerSchedulesThePeriodicPoll() {
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        String answer = "com.google.android.clockwork.settings.SET_TIME_SYNCER_HOME_TIME";
        long now = SystemClock.elapsedRealtime();

        // An answer whose homeTime is 10,000 ms behind elapsedRealtime leaves job 4 pending and
        // job 1 unscheduled.
        handle(new Intent(answer).putExtra("homeTime", now - 10_000).putExtra("companionTime", System.currentTimeMillis()));
        assertNotNull(jobs.getPendingJob(4));
        assertNull(jobs.getPendingJob(1));

        // An answer stamped with the current elapsedRealtime schedules job 1 as a periodic job.
        handle(new Intent(answer).putExtra("homeTime", now).putExtra("companionTime", System.currentTimeMillis()));
        assertTrue(jobs.getPendingJob(1).isPeriodic());
    }
}
