package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.util.Log;

import com.android.settingslib.datetime.ZoneGetter;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds the sorted time zone list; dataSource and its context must be set before invoke.
 */
public final class TimeZoneDataLoader implements Function0 {
  public TimeZoneDataSource dataSource;
  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    try {
      ArrayList zones = new ArrayList();
      for (Object zone : ZoneGetter.getZonesList(this.dataSource.context)) {
        Map map = (Map) zone;
        Object id = map.get("id");
        String zoneId = id instanceof String ? (String) id : null;
        // Entries without a String id are skipped entirely.
        if (zoneId != null) {
          Object displayLabel = map.get("display_label");
          CharSequence label =
              displayLabel instanceof CharSequence ? (CharSequence) displayLabel : null;
          if (label == null) {
            label = "";
          }
          Object offset = map.get("offset");
          Integer offsetValue = offset instanceof Integer ? (Integer) offset : null;
          Object offsetLabel = map.get("offset_label");
          CharSequence offsetText =
              offsetLabel instanceof CharSequence ? (CharSequence) offsetLabel : null;
          if (offsetText == null) {
            offsetText = "";
          }
          // Label and offset label on two lines; a missing part becomes empty, so a zone labelled
          // "A" without an offset label shows "A\n".
          // A missing or non-Integer offset is stored as 0 and sorts among zero-offset zones.
          zones.add(new TimeZoneData(zoneId, label + "\n" + offsetText, offsetValue != null ? offsetValue.intValue() : 0));
        }
      }
      // Sort by offset, then by display name.
      Function1[] sortKeys =
          new Function1[] {new TimeZoneSortKeyFunction((byte) 0), new TimeZoneSortKeyFunction((byte) 1)};
      CollectionsKt.sortWith(zones, ComparisonsKt.compareBy(sortKeys));
      return zones;
    } catch (Exception e) {
      Log.e("TimeZoneDataSource", "Failed to load time zones from ZoneGetter", e);
      return EmptyList.INSTANCE;
    }
  }
}
