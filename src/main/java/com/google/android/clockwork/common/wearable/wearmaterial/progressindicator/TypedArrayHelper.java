package com.google.android.clockwork.common.wearable.wearmaterial.progressindicator;

/** Wrapper class for obtaining attribute values using predefined attributes. */
final class TypedArrayHelper {
  public boolean canApplyTheme;
  public int[] styleableAttrs;
  public int[] themedAttributeIds;

  /**
   * All fields are public and left unset here; callers assign them after construction.
   */
  public TypedArrayHelper() {}
}
