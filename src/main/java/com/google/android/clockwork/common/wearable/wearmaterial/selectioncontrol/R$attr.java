package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Holds no attribute ids; any attribute reference must come from another class.
 */
public final class R$attr
{
}
