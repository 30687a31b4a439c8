/*
 * Declares no fields, so no XML resource identifiers are reachable through this class.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.pageindicator;

public final class R$xml {
}
