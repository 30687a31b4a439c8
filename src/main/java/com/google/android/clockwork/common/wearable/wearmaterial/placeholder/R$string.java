package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

/**
 * String resource identifiers for this package; none are declared here.
 */
public final class R$string {
}
