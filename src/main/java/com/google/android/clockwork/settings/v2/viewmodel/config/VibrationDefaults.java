/*
 * Exposes one fixed, nested integer map that is built once when the class loads.
 */
package com.google.android.clockwork.settings.v2.viewmodel.config;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class VibrationDefaults {
  public static final VibrationDefaults$Companion Companion = new VibrationDefaults$Companion(0);
  /**
   * Outer key 2 maps inner keys 0, 1, 2 to 0, 2, 3, so looking up 2 and then 1 yields 2; outer key
   * 3 maps 0 through 3 onto themselves; any other key returns null.
   */
  public static final Map<Integer, Map<Integer, Integer>> vibratorLevelMaps;

  static {
    Pair[] levelMapPairs = new Pair[2];
    Pair[] pairsForKey2 = new Pair[3];
    pairsForKey2[0] = new Pair(0, 0);
    pairsForKey2[1] = new Pair(1, 2);
    pairsForKey2[2] = new Pair(2, 3);
    levelMapPairs[0] = new Pair(2, kotlin.collections.MapsKt.mapOf(pairsForKey2));
    Pair[] pairsForKey3 = new Pair[4];
    pairsForKey3[0] = new Pair(0, 0);
    pairsForKey3[1] = new Pair(1, 1);
    pairsForKey3[2] = new Pair(2, 2);
    pairsForKey3[3] = new Pair(3, 3);
    levelMapPairs[1] = new Pair(3, MapsKt.mapOf(pairsForKey3));
    vibratorLevelMaps = MapsKt.mapOf(levelMapPairs);
  }
}
