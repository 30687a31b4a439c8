package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Has no fields; no drawable resource id is reachable through it.
 */
public final class R$drawable
{
}
