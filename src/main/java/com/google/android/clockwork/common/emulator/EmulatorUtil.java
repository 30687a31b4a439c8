package com.google.android.clockwork.common.emulator;

import android.os.Build;
import android.os.SystemProperties;

/** Tells whether the app runs on the Android emulator. */
public final class EmulatorUtil {
    private EmulatorUtil() {}

    /** True on the emulator's virtual hardware (goldfish or ranchu) or under QEMU. */
    public static boolean inEmulator() {
        return "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE)
                || SystemProperties.getBoolean("ro.kernel.qemu", false);
    }
}
