/*
 * Tests that RemoteEventsMessenger forwards deep-link events to the RemoteEventsManager from
 * WearServices only when the manager lists the event's type as supported. setUp makes the manager
 * support only the locale-settings deep link, so the bedtime event serves as the unsupported case.
 * Each test compares the manager's sent-event count before and after, because the list may already
 * hold events from earlier tests.
 */
package com.google.android.clockwork.settings.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventFailureCode;
import com.google.android.clockwork.api.common.remoteevent.RemoteEventType;
import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.libraries.wear.remoteevent.RemoteEventException;
import com.google.android.libraries.wear.remoteevent.data.BedtimeScheduleDeeplinkRemoteEvent;
import com.google.android.libraries.wear.remoteevent.data.LocaleSettingsDeeplinkRemoteEvent;
import com.google.wear.services.WearServices;
import com.google.wear.services.remoteevents.RemoteEventsManager;

import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deep-link events sent to the phone through RemoteEventsMessenger.INSTANCE. */
@RunWith(RobolectricTestRunner.class)
public final class RemoteEventsMessengerTest {
    private RemoteEventsManager manager;
    private RemoteEventsMessenger messenger;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // The executors are a process-wide value; they are set up only when no earlier test has
        // done so.
        if (Executors.INSTANCE.mValue == null) {
            Executors.initializeWatchExecutors();
        }
        manager = WearServices.getInstance(context).getWearManager(RemoteEventsManager.class);
        manager.setSupportedEventTypes(Collections.singletonList(
                RemoteEventType.EVENT_TYPE_LOCALE_SETTINGS_DEEPLINK.getNumber()));
        // The messenger is process-wide; an earlier test's holds that test's manager.
        RemoteEventsMessenger.INSTANCE.clearTestInstance();
        // With the old instance cleared, get builds a fresh messenger bound to this test's
        // manager.
        messenger = (RemoteEventsMessenger) RemoteEventsMessenger.INSTANCE.get(context);
    }

    @Test
    public void supportedEvent_reachesManager_andOutcomeCompletes() throws Exception {
        int before = manager.getSentEvents().size();
        // The five-second bound makes a future that never completes fail the test with a
        // TimeoutException instead of hanging it.
        messenger.sendRemoteEvent(new LocaleSettingsDeeplinkRemoteEvent(0), 3).get(5, TimeUnit.SECONDS);
        assertEquals(before + 1, manager.getSentEvents().size());
        // The new event sits at the index equal to the old size.
        assertEquals(RemoteEventType.EVENT_TYPE_LOCALE_SETTINGS_DEEPLINK.getNumber(),
                manager.getSentEvents().get(before).getEventType());
    }

    @Test
    public void unsupportedEvent_failsAsInvalidType_andIsNotSent() throws Exception {
        int before = manager.getSentEvents().size();
        try {
            // The future must fail; reaching the next line means it completed normally. The
            // failure arrives as the cause of an ExecutionException.
            messenger.sendRemoteEvent(new BedtimeScheduleDeeplinkRemoteEvent(
                    RemoteEventType.EVENT_TYPE_BEDTIME_SCHEDULE_DEEPLINK), 3).get(5, TimeUnit.SECONDS);
            throw new AssertionError("sent");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof RemoteEventException);
            assertEquals(RemoteEventFailureCode.RESPONSE_INVALID_REMOTE_EVENT_TYPE,
                    ((RemoteEventException) e.getCause()).failureCode);
        }
        // An unchanged count shows the type check rejects the event before anything reaches the
        // manager.
        assertEquals(before, manager.getSentEvents().size());
    }
}
