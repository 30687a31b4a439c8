package com.google.android.clockwork.common.wearable.wearmaterial.picker;

/**
 * Holds no members, so no interpolator resource id is reachable through it.
 */
public final class R$interpolator {
}
