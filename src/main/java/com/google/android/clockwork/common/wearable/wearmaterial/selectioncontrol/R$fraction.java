package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Declares no fraction resource ids, so nothing can reference one here.
 */
public final class R$fraction
{
}
