package com.google.android.clockwork.common.wearable.wearmaterial.util;

/**
 * Resource class for mipmap ids; this package declares none.
 */
public final class R$mipmap
{
}
