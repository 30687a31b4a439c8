package com.google.android.clockwork.common.wearable.wearmaterial.util;

/**
 * Resource class for style ids; this package declares none.
 */
public final class R$style
{
}
