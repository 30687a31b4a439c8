package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Declares no styleable arrays, so no attribute set is indexed here.
 */
public final class R$styleable
{
}
