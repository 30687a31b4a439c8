/*
 * Non-instantiable holder class; its private constructor prevents creating instances.
 */
package com.google.android.clockwork.common.systemui;

public final class ExportedSystemUIContract {
  private ExportedSystemUIContract() {}
}
