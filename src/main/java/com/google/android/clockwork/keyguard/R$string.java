package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no string resource is referenced through it.
 */
public final class R$string {
}
