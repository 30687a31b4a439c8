package com.google.android.clockwork.common.wearable.wearmaterial.util;

/**
 * Resource class for animator ids; this package declares none.
 */
public final class R$animator
{
}
