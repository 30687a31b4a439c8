package com.google.android.clockwork.common.wearable.wearmaterial.slider;

public final class R
{
}
