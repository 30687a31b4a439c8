package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no mipmap resource is referenced through it.
 */
public final class R$mipmap {
}
