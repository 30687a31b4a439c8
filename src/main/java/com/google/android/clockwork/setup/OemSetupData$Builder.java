package com.google.android.clockwork.setup;

/** Builder of {@link OemSetupData}. */
abstract class OemSetupData$Builder {
  /**
   * The class is abstract, so this constructor runs only through subclasses.
   */
  public OemSetupData$Builder() {
  }
}
