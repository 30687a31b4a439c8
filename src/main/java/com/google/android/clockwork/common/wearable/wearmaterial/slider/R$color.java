package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Declares no color ids; colors cannot be referenced through this class.
 */
public final class R$color
{
}
