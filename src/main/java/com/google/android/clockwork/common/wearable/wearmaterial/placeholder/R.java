package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

public final class R {
}
