package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Has no fields, so no boolean resource can be named through it.
 */
public final class R$bool
{
}
