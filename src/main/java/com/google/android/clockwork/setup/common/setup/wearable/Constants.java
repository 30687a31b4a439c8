/*
 * Holds one static package-name string constant and nothing else.
 */
package com.google.android.clockwork.setup.common.setup.wearable;

/** Some hard constants. */
public class Constants {
  public static final String WEAR_SERVICES_PACKAGE = "com.google.wear.services";
}
