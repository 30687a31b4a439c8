package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Declares no fields; no interpolator can be referenced through this class.
 */
public final class R$interpolator
{
}
