package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Declares no xml resource ids; nothing is reachable through this class.
 */
public final class R$xml
{
}
