package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

public final class R
{
}
