package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no dimension resource is referenced through it.
 */
public final class R$dimen {
}
