package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no color resource is referenced through it.
 */
public final class R$color {
}
