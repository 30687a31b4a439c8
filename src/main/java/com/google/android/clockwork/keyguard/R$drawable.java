package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no drawable resource is referenced through it.
 */
public final class R$drawable {
}
