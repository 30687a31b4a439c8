/*
 * Holds no members, and its private constructor means no instance can be created outside the
 * class.
 */
package com.google.android.clockwork.api.common.setup;

public final class Setup {
  private Setup() {
  }
}
