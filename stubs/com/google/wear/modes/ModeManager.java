// Stand-in for the watch SDK's ModeManager (com.google.wear.modes, not served by any registry):
// holds one instance of each mode for the process; every mode is supported (status 2). While
// bedtime (reason bit 4), battery saver (8) or theater mode (0x10) is on, the always-on screen and
// tilt-to-wake are overridden: they stay off whatever the user configured.
package com.google.wear.modes;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public final class ModeManager {
    /** Support status of a mode the device has. */
    private static final int STATUS_SUPPORTED = 2;
    /** Support status of a mode the device lacks. */
    private static final int STATUS_UNSUPPORTED = 1;

    private final AmbientMode mAmbientMode = new AmbientMode();
    private final BatterySaverMode mBatterySaverMode = new BatterySaverMode();
    private final BedtimeMode mBedtimeMode = new BedtimeMode();
    private final DoNotDisturbMode mDoNotDisturbMode = new DoNotDisturbMode();
    private final DowntimeMode mDowntimeMode = new DowntimeMode();
    private final SchoolMode mSchoolMode = new SchoolMode();
    private final TheaterMode mTheaterMode = new TheaterMode();
    private final TiltToWake mTiltToWake = new TiltToWake();
    private final TouchLockMode mTouchLockMode = new TouchLockMode();

    /** Override reason: bedtime mode is on. */
    private static final long REASON_BEDTIME = 4L;
    /** Override reason: battery saver is on. */
    private static final long REASON_BATTERY_SAVER = 8L;
    /** Override reason: theater mode is on. */
    private static final long REASON_THEATER = 0x10L;

    /** Made by {@link com.google.wear.Sdk#getWearManager}. */
    public ModeManager() {
        mAmbientMode.setOverrideSource(this::screenOverrides);
        mTiltToWake.setOverrideSource(this::screenOverrides);
        Runnable updateOverridden = () -> {
            mAmbientMode.updateActive();
            mTiltToWake.updateActive();
        };
        mBedtimeMode.setOnActiveChanged(updateOverridden);
        mTheaterMode.setOnActiveChanged(updateOverridden);
        mBatterySaverMode.setOnActiveChanged(updateOverridden);
    }

    /** The reasons the always-on screen and tilt-to-wake are held off. */
    private long screenOverrides() {
        return (mBedtimeMode.isActive() ? REASON_BEDTIME : 0L)
                | (mBatterySaverMode.getActiveLevel() > 0 ? REASON_BATTERY_SAVER : 0L)
                | (mTheaterMode.isActive() ? REASON_THEATER : 0L);
    }

    public AmbientMode getAmbientMode() {
        return mAmbientMode;
    }

    public BatterySaverMode getBatterySaverMode() {
        return mBatterySaverMode;
    }

    public BedtimeMode getBedtimeMode() {
        return mBedtimeMode;
    }

    public DoNotDisturbMode getDoNotDisturbMode() {
        return mDoNotDisturbMode;
    }

    public DowntimeMode getDowntimeMode() {
        return mDowntimeMode;
    }

    public SchoolMode getSchoolMode() {
        return mSchoolMode;
    }

    public TheaterMode getTheaterMode() {
        return mTheaterMode;
    }

    public TiltToWake getTiltToWake() {
        return mTiltToWake;
    }

    public TouchLockMode getTouchLockMode() {
        return mTouchLockMode;
    }

    /** 2 for the mode classes this manager holds, 1 for any other class. */
    public int getModeSupportStatus(Class<?> modeClass) {
        return modeClass == AmbientMode.class
                        || modeClass == BatterySaverMode.class
                        || modeClass == BedtimeMode.class
                        || modeClass == DoNotDisturbMode.class
                        || modeClass == DowntimeMode.class
                        || modeClass == SchoolMode.class
                        || modeClass == TheaterMode.class
                        || modeClass == TiltToWake.class
                        || modeClass == TouchLockMode.class
                ? STATUS_SUPPORTED
                : STATUS_UNSUPPORTED;
    }

    /**
     * The listener would hear (mode class, new status) when a mode's support changes; here the
     * set of supported modes is fixed, so it is never called.
     */
    public void addModeSupportStatusListener(
            Executor executor, BiConsumer<Class<?>, Integer> listener) {}
}
