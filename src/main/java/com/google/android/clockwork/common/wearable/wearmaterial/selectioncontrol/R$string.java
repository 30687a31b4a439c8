package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Declares no string ids, so text cannot be referenced through this class.
 */
public final class R$string
{
}
