package com.google.android.clockwork.common.wearable.wearmaterial.picker;

/**
 * Holds no members, so no string resource id is reachable through it.
 */
public final class R$string {
}
