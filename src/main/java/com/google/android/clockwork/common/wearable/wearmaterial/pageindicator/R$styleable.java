/*
 * Holds the WearPageIndicator attribute array; each element's position is the index used when
 * reading that attribute.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.pageindicator;

public final class R$styleable {
  public static final int[] WearPageIndicator = {2130969905, 2130970209, 2130970278, 2130971024};
}
