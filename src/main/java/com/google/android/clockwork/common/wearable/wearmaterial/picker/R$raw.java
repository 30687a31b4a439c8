package com.google.android.clockwork.common.wearable.wearmaterial.picker;

/**
 * Holds no members, so no raw resource id is reachable through it.
 */
public final class R$raw {
}
