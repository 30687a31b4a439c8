package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no attribute is referenced through it.
 */
public final class R$attr {
}
