/*
 * Holder with no members; the private constructor stops instantiation from outside.
 */
package com.google.android.clockwork.common.wearable.settings;

public final class WearSettings$Global {
  private WearSettings$Global() {}
}
