package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no raw resource is referenced through it.
 */
public final class R$raw {
}
