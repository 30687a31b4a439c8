package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no layout resource is referenced through it.
 */
public final class R$layout {
}
