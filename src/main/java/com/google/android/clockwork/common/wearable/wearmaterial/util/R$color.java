package com.google.android.clockwork.common.wearable.wearmaterial.util;

/**
 * Resource class for color ids; this package declares none.
 */
public final class R$color
{
}
