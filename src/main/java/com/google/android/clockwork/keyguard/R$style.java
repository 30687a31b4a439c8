package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no style resource is referenced through it.
 */
public final class R$style {
}
