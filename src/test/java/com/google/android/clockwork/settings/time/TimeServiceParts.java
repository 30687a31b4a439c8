package com.google.android.clockwork.settings.time;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.DefaultDateTimeConfig;

import org.junit.rules.ExternalResource;

/**
 * For tests that run the time service: play services' meta-data is read first (see
 * PlayServicesMetadata), and after the test the service's process-wide parts, which hold this
 * test's context, are forgotten.
 */
public final class TimeServiceParts extends ExternalResource {
    @Override
    protected void before() {
        PlayServicesMetadata.readNow(ApplicationProvider.getApplicationContext());
    }

    @Override
    protected void after() {
        TimeSyncManager.INSTANCE.clearTestInstance();
        TimeZoneMediator.INSTANCE.clearTestInstance();
        DefaultDateTimeConfig.INSTANCE.clearTestInstance();
    }
}
