package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no array resource is referenced through it.
 */
public final class R$array {
}
