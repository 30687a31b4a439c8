package com.google.android.clockwork.common.os;

/** Facts about the device that are looked up once and kept for the process. */
public final class Devices {
    /** Whether the device has the "cn.google" feature; null until looked up. */
    public static volatile Boolean sIsChinaWearable;

    private Devices() {}
}
