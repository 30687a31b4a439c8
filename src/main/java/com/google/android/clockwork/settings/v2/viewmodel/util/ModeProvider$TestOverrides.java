/*
 * Value type with no fields, so every instance equals every other, hashes to zero and prints each
 * mode override as null.
 */
package com.google.android.clockwork.settings.v2.viewmodel.util;

/** ONLY used to hold override state of application modes. */
public final class ModeProvider$TestOverrides {

  @Override
  public final boolean equals(Object that) {
    return (this == that) || (that instanceof ModeProvider$TestOverrides);
  }

  @Override
  public final int hashCode() {
    // A constant hash keeps this consistent with equals, which treats all instances alike.
    return 0;
  }

  @Override
  public final java.lang.String toString() {
    return "TestOverrides(bedtimeMode=null, batterySaverMode=null, schoolMode=null,"
        + " downtimeMode=null, doNotDisturbMode=null, theaterMode=null, ambientMode=null,"
        + " tiltToWake=null)";
  }
}
