package com.google.android.clockwork.common.wearable.wearmaterial.util;

/**
 * Resource class for integer ids; this package declares none.
 */
public final class R$integer
{
}
