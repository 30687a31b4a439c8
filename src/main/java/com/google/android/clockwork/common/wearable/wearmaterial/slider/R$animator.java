package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/**
 * Has no fields; code here cannot name an animator resource through it.
 */
public final class R$animator
{
}
