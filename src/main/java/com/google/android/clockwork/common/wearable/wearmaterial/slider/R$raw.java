package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Has no fields; no raw resource can be named through it.
 */
public final class R$raw
{
}
