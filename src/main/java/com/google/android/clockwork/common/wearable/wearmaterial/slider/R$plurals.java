package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Holds no plurals ids, so no quantity string is reachable here.
 */
public final class R$plurals
{
}
