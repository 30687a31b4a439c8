/*
 * Top-level holder with no members; instantiation is blocked by the private constructor.
 */
package com.google.android.clockwork.common.wearable.settings;

public final class WearSettings {
  private WearSettings() {}
}
