package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Holds no style ids; styles must be named through another class.
 */
public final class R$style
{
}
