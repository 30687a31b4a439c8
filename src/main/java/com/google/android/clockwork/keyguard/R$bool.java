package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no boolean resource is referenced through it.
 */
public final class R$bool {
}
