package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no animator resource is referenced through it.
 */
public final class R$animator {
}
