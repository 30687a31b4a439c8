/*
 * Declares no fields, so no interpolator identifiers are reachable through this class.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.pageindicator;

public final class R$interpolator {
}
