package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Has no fields; code here cannot name an animator resource through it.
 */
public final class R$animator
{
}
