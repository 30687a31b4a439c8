package com.google.android.clockwork.keyguard;

/**
 * @file PinPadM3.kt
 */
public final class PinPadM3Kt {

}
