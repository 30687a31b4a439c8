package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Holds no integer resource ids, so none can be named here.
 */
public final class R$integer
{
}
