/*
 * Holds a map from hash strings to contact lookup ids and moves it across a Parcel so another
 * component can rebuild it from the same bytes. The Parcel layout is an int entry count followed
 * by a key string and a value string for each entry. The Parcel constructor and writeToParcel must
 * read and write in the same order, and both hold mLock while touching the map.
 */
package com.google.android.sidekick.shared.renderingcontext;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class BirthdayCardContext implements Parcelable {

    /**
     * Key under which this context is stored, taken from the class's fully qualified name so each
     * context type gets its own key.
     */
    public static final String BUNDLE_KEY = BirthdayCardContext.class.getName();

    // Key is a hash. Value is the lookup id of contact.
    private final Map<String, String> mContactLookupMap;

    /**
     * Guards mContactLookupMap while it is filled from a Parcel or written to one.
     */
    private final Object mLock = new Object();

    public static final Parcelable.Creator<BirthdayCardContext> CREATOR =
            new Parcelable.Creator<BirthdayCardContext>() {
                @Override
                public BirthdayCardContext createFromParcel(Parcel in) {
                    return new BirthdayCardContext(in);
                }

                @Override
                public BirthdayCardContext[] newArray(int size) {
                    return new BirthdayCardContext[size];
                }
            };

    public BirthdayCardContext() {
        mContactLookupMap = new HashMap<String, String>();
    }

    /**
     * Reads back exactly what writeToParcel wrote: the count, then that many key/value pairs. A
     * count of zero leaves the map empty, and a repeated key keeps the value read last, because
     * HashMap.put replaces it.
     */
    public BirthdayCardContext(Parcel src) {
        mContactLookupMap = new HashMap<String, String>();
        synchronized (mLock) {
            int mapSize = src.readInt();
            for (int i = 0; i < mapSize; i++) {
                String hash = src.readString();
                String lookupId = src.readString();
                mContactLookupMap.put(hash, lookupId);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        synchronized (mLock) {
            dest.writeInt(mContactLookupMap.size());
            for (Map.Entry<String, String> entry : mContactLookupMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }
}
