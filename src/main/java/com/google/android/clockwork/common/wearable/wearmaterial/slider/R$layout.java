package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Has no layout ids, so layouts cannot be named through it.
 */
public final class R$layout
{
}
