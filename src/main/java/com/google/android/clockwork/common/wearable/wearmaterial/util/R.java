package com.google.android.clockwork.common.wearable.wearmaterial.util;

public final class R
{
}
