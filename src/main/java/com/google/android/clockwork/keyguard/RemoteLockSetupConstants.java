/*
 * A public class with no fields, methods or declared constructors.
 */
package com.google.android.clockwork.keyguard;

public class RemoteLockSetupConstants {
}
