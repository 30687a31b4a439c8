package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no integer resource is referenced through it.
 */
public final class R$integer {
}
