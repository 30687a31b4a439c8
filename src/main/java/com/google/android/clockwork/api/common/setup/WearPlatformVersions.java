/*
 * Value type whose equals returns true for the same reference and false for any object that is not
 * a WearPlatformVersions, including null.
 */
package com.google.android.clockwork.api.common.setup;

public final class WearPlatformVersions implements WearPlatformVersionsOrBuilder {
  @Override
  public final String toString() {
    throw null;
  }

  @Override
  public final boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (that instanceof WearPlatformVersions) {
      throw null;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    throw null;
  }

}
