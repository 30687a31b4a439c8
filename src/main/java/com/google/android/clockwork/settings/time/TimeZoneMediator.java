/*
 * Holds the collaborators for time zone updates from the phone and the most recent update
 * received. The INSTANCE creator takes the date-time config and AlarmManager from the context, and
 * the constructor only stores them. TimeZoneUpdate is an immutable record of one received zone
 * with both clock readings.
 */
package com.google.android.clockwork.settings.time;

import android.app.AlarmManager;
import android.content.Context;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;
import com.google.android.clockwork.settings.DateTimeConfig;
import com.google.android.clockwork.settings.DefaultDateTimeConfig;

/** Decides whether a time zone from the phone is applied, and keeps the last one received. */
public final class TimeZoneMediator {
    public static final LazyContextSupplier INSTANCE =
            new LazyContextSupplier(
                    new LazyContextSupplier.InstanceCreator() {
                        @Override
                        public Object createNewInstance(Context context) {
                            return new TimeZoneMediator(
                                    (DateTimeConfig) DefaultDateTimeConfig.INSTANCE.get(context),
                                    context.getSystemService(AlarmManager.class));
                        }
                    },
                    "TimeZoneMediator");

    public final DateTimeConfig mDateTimeConfig;
    public final AlarmManager mAlarmManager;
    /**
     * Being volatile, a write on one thread is seen by later reads on other threads without
     * locking; the field is null until the first assignment.
     */
    public volatile TimeZoneUpdate mLastPhoneUpdate;

    public TimeZoneMediator(DateTimeConfig dateTimeConfig, AlarmManager alarmManager) {
        mDateTimeConfig = dateTimeConfig;
        mAlarmManager = alarmManager;
    }

    /** A time zone received from one source, with the clocks read when it arrived. */
    public static final class TimeZoneUpdate {
        public final String mTimeZone;
        /**
         * Time since boot, which wall-clock changes do not move, unlike mCurrentTimeMillis.
         */
        public final long mElapsedRealtime;
        public final long mCurrentTimeMillis;

        public TimeZoneUpdate(String timeZone, long elapsedRealtime, long currentTimeMillis) {
            mTimeZone = timeZone;
            mElapsedRealtime = elapsedRealtime;
            mCurrentTimeMillis = currentTimeMillis;
        }

        @Override
        public String toString() {
            // Shows only the wall-clock reading, not the elapsed time.
            return "TimeZoneUpdate[" + mTimeZone + " at " + mCurrentTimeMillis + "]";
        }
    }
}
