package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Has no transition ids, so none can be referenced through it.
 */
public final class R$transition
{
}
