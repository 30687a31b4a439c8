/*
 * Carries the outcome of an eSIM operation as a single success flag. Two results are equal when
 * their flags match, and the hash is built from that flag alone, so equals and hashCode stay
 * consistent.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import java.util.Arrays;

/** Result from an operation. */
public final class EsimProfileModel$Result {
  public final boolean mSuccess;

  public EsimProfileModel$Result(boolean success) {
    this.mSuccess = success;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EsimProfileModel$Result)) return false;
    EsimProfileModel$Result result = (EsimProfileModel$Result) o;
    return mSuccess == result.mSuccess;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {mSuccess});
  }

  @Override
  public final String toString() {
    return "Result " + (mSuccess ? "Success" : "Failed");
  }
}
