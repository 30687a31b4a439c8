/*
 * Holds a map from hash strings to Calendar.CalendarData protos, plus a calendar id, and moves
 * them across a Parcel. Each proto value goes through ProtoParcelable. The layout is an int count,
 * then a string key and a proto for each entry, then the long calendar id. readFromParcel must
 * consume fields in the order writeToParcel produces them: the trailing long sits after all
 * entries, so any mismatch in the entry loop would shift where the id is read from.
 */
package com.google.android.sidekick.shared.renderingcontext;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.sidekick.calendar.Calendar;
import com.google.android.sidekick.shared.remoteapi.ProtoParcelable;

import java.util.HashMap;
import java.util.Map;

public class CalendarDataContext implements Parcelable {

    public static final String BUNDLE_KEY = CalendarDataContext.class.getName();

    private final Map<String, Calendar.CalendarData> mCalendarDataMap;
    /**
     * -1 means no calendar id has been set; both constructors start from it and the Parcel path
     * overwrites it.
     */
    private long mCalendarId;

    private final Object mLock = new Object();

    public static final Parcelable.Creator<CalendarDataContext> CREATOR =
            new Parcelable.Creator<CalendarDataContext>() {

                @Override
                public CalendarDataContext createFromParcel(Parcel in) {
                    return new CalendarDataContext(in);
                }

                @Override
                public CalendarDataContext[] newArray(int size) {
                    return new CalendarDataContext[size];
                }
            };

    public CalendarDataContext() {
        mCalendarDataMap = new HashMap<String, Calendar.CalendarData>();
        mCalendarId = -1L;
    }

    /**
     * Package-private and reached through CREATOR; it sets the same defaults as the no-arg
     * constructor before readFromParcel fills them in.
     */
    CalendarDataContext(Parcel src) {
        mCalendarDataMap = new HashMap<String, Calendar.CalendarData>();
        mCalendarId = -1;

        readFromParcel(src);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        synchronized (mLock) {
            dest.writeInt(mCalendarDataMap.size());
            for (Map.Entry<String, Calendar.CalendarData> entry : mCalendarDataMap.entrySet()) {
                dest.writeString(entry.getKey());
                ProtoParcelable.writeProtoToParcel(entry.getValue(), dest);
            }
            // Written after every map entry, so readFromParcel reads it last.
            dest.writeLong(mCalendarId);
        }
    }

    /**
     * Called only from the Parcel constructor, while the object is still being built.
     */
    private void readFromParcel(Parcel src) {
        int mapSize = src.readInt();
        for (int i = 0; i < mapSize; i++) {
            String hash = src.readString();
            Calendar.CalendarData calendarData =
                ProtoParcelable.readProtoFromParcel(src, Calendar.CalendarData.class);
            mCalendarDataMap.put(hash, calendarData);
        }
        mCalendarId = src.readLong();
    }
}
