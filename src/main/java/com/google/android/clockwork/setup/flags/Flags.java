/*
 * Declares Flags as an empty final class, with no fields or methods.
 */
package com.google.android.clockwork.setup.flags;

public final class Flags {}
