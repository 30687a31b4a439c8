// Stand-in for settingslib's datetime.ZoneGetter (not served by any registry): the time zones a
// user can pick (ICU's canonical zones tied to a place), each a map of "id", "display_label" (the
// place, in the user's language), "offset" (current offset from GMT in ms) and "offset_label"
// (e.g. "GMT+05:30").
package com.android.settingslib.datetime;

import android.content.Context;
import android.icu.text.TimeZoneNames;
import android.icu.util.TimeZone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ZoneGetter {
    public static final String KEY_ID = "id";
    public static final String KEY_DISPLAY_LABEL = "display_label";
    public static final String KEY_OFFSET = "offset";
    public static final String KEY_OFFSET_LABEL = "offset_label";

    private ZoneGetter() {}

    public static List<Map<String, Object>> getZonesList(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        TimeZoneNames names = TimeZoneNames.getInstance(locale);
        long now = System.currentTimeMillis();
        List<Map<String, Object>> zones = new ArrayList<>();
        for (String id :
                TimeZone.getAvailableIDs(TimeZone.SystemTimeZoneType.CANONICAL_LOCATION, null, null)) {
            TimeZone zone = TimeZone.getTimeZone(id);
            int offset = zone.getOffset(now);
            String label = names.getExemplarLocationName(id);
            Map<String, Object> map = new HashMap<>();
            map.put(KEY_ID, id);
            map.put(KEY_DISPLAY_LABEL, label != null ? label : id);
            map.put(KEY_OFFSET, offset);
            map.put(KEY_OFFSET_LABEL, offsetLabel(offset));
            zones.add(map);
        }
        return zones;
    }

    private static String offsetLabel(int offsetMillis) {
        int minutes = Math.abs(offsetMillis) / 60000;
        return String.format(Locale.ROOT, "GMT%s%02d:%02d",
                offsetMillis < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
