/*
 * Member-less constant holder; its private constructor prevents any instance.
 */
package com.google.android.clockwork.common.wearable.settings;

public final class WearSettings$Constants {
  private WearSettings$Constants() {}
}
