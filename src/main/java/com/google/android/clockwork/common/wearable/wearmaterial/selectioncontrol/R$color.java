package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Declares no color ids; colors cannot be referenced through this class.
 */
public final class R$color
{
}
