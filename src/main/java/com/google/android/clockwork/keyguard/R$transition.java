package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no transition resource is referenced through it.
 */
public final class R$transition {
}
