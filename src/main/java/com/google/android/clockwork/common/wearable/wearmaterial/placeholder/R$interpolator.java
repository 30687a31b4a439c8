package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

/**
 * Interpolator resource identifiers for this package; none are declared here.
 */
public final class R$interpolator {
}
