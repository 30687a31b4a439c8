package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Declares no array resource ids, so lookups through this class are impossible.
 */
public final class R$array
{
}
