/*
 * Collects values in a public Wearable DataMap created for each builder. toString shows that map's
 * contents, and the private constructor blocks creation from outside.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.android.gms.wearable.DataMap;

public final class WearPlatformVersions$Builder implements WearPlatformVersionsOrBuilder {
  public final DataMap dataMap = new DataMap();

  private WearPlatformVersions$Builder() {
  }

  @Override
  public final String toString() {
    return dataMap.toString();
  }
}
