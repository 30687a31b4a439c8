package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no interpolator resource is referenced through it.
 */
public final class R$interpolator {
}
