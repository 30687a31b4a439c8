package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no fraction resource is referenced through it.
 */
public final class R$fraction {
}
