package com.google.android.clockwork.settings.flags;

/**
 * Declares no members, and being final it cannot be subclassed.
 */
public final class Flags {
}
