package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Declares no mipmap ids; nothing can reference one through this class.
 */
public final class R$mipmap
{
}
