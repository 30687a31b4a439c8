/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.google.android.clockwork.keyguard.flags;

public final class Flags {}
