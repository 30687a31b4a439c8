/*
 * Declares no fields, so no transition identifiers are reachable through this class.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.pageindicator;

public final class R$transition {
}
