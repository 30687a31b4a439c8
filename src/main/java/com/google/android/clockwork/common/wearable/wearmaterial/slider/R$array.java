package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Declares no array resource ids, so lookups through this class are impossible.
 */
public final class R$array
{
}
