package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no plurals resource is referenced through it.
 */
public final class R$plurals {
}
