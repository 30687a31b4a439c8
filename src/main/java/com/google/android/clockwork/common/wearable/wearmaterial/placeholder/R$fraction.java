package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

/**
 * Fraction resource identifiers for this package; none are declared here.
 */
public final class R$fraction {
}
