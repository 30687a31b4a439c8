package com.google.android.clockwork.common.wearable.wearmaterial.util;

/**
 * Resource class for array ids; this package declares none.
 */
public final class R$array
{
}
