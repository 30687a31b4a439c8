package com.google.android.clockwork.common.wearable.wearmaterial.picker;

/**
 * Holds no members, so no fraction resource id is reachable through it.
 */
public final class R$fraction {
}
