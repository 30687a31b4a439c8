/*
 * Turns verbose vendor logging on, then sends the app's expiry broadcast and checks three results:
 * a notification saying logging is off, no alarm left scheduled, and a stored long of 0 in
 * PersistentStorage.
 */
package com.google.android.clockwork.settings.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerboseVendorLoggingReceiverTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void expiryTurnsLoggingOffAndOffersToTurnItOnAgain() {
        // Turns logging on through the same utility the app uses, so the receiver has something to
        // turn off.
        new VerboseVendorLoggingUtil(app).enableVerboseVendorLogging(true);

        // setPackage makes the broadcast explicit to this app, and draining the main looper runs
        // the receiver.
        app.sendBroadcast(new Intent("com.google.android.clockwork.settings.developer.POST_VENDOR_LOGGING_NOTIFICATION")
                .setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the notification posted with id 0.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Verbose vendor logging is off", shadowOf(shown).getContentTitle().toString());
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertEquals(0L, PersistentStorage.getInstance(app).getLong());
    }
}
