package com.google.android.clockwork.common.wearable.wearmaterial.util;

/** An object that can reinitialize animation related data. */
public interface RepeatableAnimatorTarget {
  /** Reinitialize data. */
  void initialize();
}
