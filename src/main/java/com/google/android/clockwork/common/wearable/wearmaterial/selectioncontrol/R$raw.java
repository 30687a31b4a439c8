package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/**
 * Has no fields; no raw resource can be named through it.
 */
public final class R$raw
{
}
