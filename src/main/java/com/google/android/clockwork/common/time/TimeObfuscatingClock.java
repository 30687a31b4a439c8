package com.google.android.clockwork.common.time;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A clock that obfuscates the current time. It reports the start of the current hour plus the
 * number of calls made since then.
 */
public final class TimeObfuscatingClock implements Clock {

    public final Clock mClock;
    public final AtomicLong mPreviousCurrentTimeMs;

    static {
        new LazyContextSupplier(
                context -> new TimeObfuscatingClock((Clock) DefaultClock.INSTANCE.get(context)),
                "TimeObfuscatingClock"
        );
    }

    public TimeObfuscatingClock(Clock clock) {
        // A null clock fails at construction rather than on the first call.
        this.mClock = Objects.requireNonNull(clock);
        this.mPreviousCurrentTimeMs = new AtomicLong();
    }

    @Override
    public long getCurrentTimeMs() {
        long now = mClock.getCurrentTimeMs();

        // Round down to the hour.
        long currentHour = 1000L * 60 * 60;
        // For example, now = 7,385,000 ms gives now2 = 7,200,000, the start of that hour.
        long now2 = now - (now % currentHour);

        long prev = mPreviousCurrentTimeMs.get();
        long prevHour = prev - (prev % currentHour);

        // The first call in a new hour restarts the count at the hour start.
        if (now2 != prevHour) {
            // If another thread changed the value first, this set is skipped and counting
            // continues from that thread's value.
            mPreviousCurrentTimeMs.compareAndSet(prev, now2);
        }

        // The nth call in an hour returns hour start + n, such as 7,200,001 and then 7,200,002.
        return mPreviousCurrentTimeMs.incrementAndGet();
    }

    @Override
    public String getTimeZone() {
        return mClock.getTimeZone();
    }
}
