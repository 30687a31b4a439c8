package com.google.android.clockwork.common.wearable.wearmaterial.picker;

public final class R {
}
