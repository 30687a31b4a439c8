package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.util.Log;

import com.android.settingslib.datetime.ZoneGetter;

import java.util.ArrayList;
import java.util.List;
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
    TimeZoneDataSource timeZoneDataSource = this.dataSource;
    try {
      List zonesList = ZoneGetter.getZonesList(timeZoneDataSource.context);
      ArrayList arrayList = new ArrayList();
      for (Object obj : zonesList) {
        Map map = (Map) obj;
        Object id = map.get("id");
        String str3 = id instanceof String ? (String) id : null;
        // Entries without a String id are skipped entirely.
        if (str3 != null) {
          Object displayLabel = map.get("display_label");
          CharSequence charSequence =
              displayLabel instanceof CharSequence ? (CharSequence) displayLabel : null;
          if (charSequence == null) {
            charSequence = "";
          }
          Object obj2 = map.get("offset");
          Integer num = (Integer) (obj2 instanceof Integer ? obj2 : null);
          Object offsetLabel = map.get("offset_label");
          CharSequence str2 =
              offsetLabel instanceof CharSequence ? (CharSequence) offsetLabel : null;
          if (str2 == null) {
            str2 = "";
          }
          // Label and offset label on two lines; a missing part becomes empty, so a zone labelled
          // "A" without an offset label shows "A\n".
          // A missing or non-Integer offset is stored as 0 and sorts among zero-offset zones.
          TimeZoneData timeZoneData = new TimeZoneData(str3, charSequence + "\n" + str2, num != null ? num.intValue() : 0);
          arrayList.add(timeZoneData);
        }
      }
      // Sort by offset, then by display name.
      Function1[] sortKeys =
          new Function1[] {new TimeZoneSortKeyFunction((byte) 0), new TimeZoneSortKeyFunction((byte) 1)};
      CollectionsKt.sortWith(arrayList, ComparisonsKt.compareBy(sortKeys));
      return arrayList;
    } catch (Exception e) {
      Log.e("TimeZoneDataSource", "Failed to load time zones from ZoneGetter", e);
      return EmptyList.INSTANCE;
    }
  }
}
