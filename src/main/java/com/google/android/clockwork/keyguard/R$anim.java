package com.google.android.clockwork.keyguard;

/**
 * Declares no fields, so no animation resource is referenced through it.
 */
public final class R$anim {
}
