package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Holds no integer resource ids, so none can be named here.
 */
public final class R$integer
{
}
