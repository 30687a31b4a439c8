package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Declares no fields, so no anim resource id can be read from it.
 */
public final class R$anim
{
}
