package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no xml resource is referenced through it.
 */
public final class R$xml {
}
