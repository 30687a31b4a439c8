/*
 * Holds an int-to-int map from travel mode settings to travel modes, plus a distance unit code,
 * and moves them across a Parcel. The layout is an int count, then key/value int pairs in
 * ascending key order, then the distance units int. Instances shown here come only from a Parcel
 * through CREATOR, so both fields stay as read once construction finishes.
 */
package com.google.android.sidekick.shared.renderingcontext;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

public class NavigationContext implements Parcelable {
    public static final String BUNDLE_KEY = NavigationContext.class.getName();

    /**
     * Starts with room for two entries; SparseIntArray keeps its keys sorted.
     */
    private final SparseIntArray mTravelModeMap;
    private final int mDistanceUnits;
    private final Object mLock = new Object();

    public static final Parcelable.Creator<NavigationContext> CREATOR =
            new Parcelable.Creator<NavigationContext>() {
                @Override
                public NavigationContext createFromParcel(Parcel in) {
                    return new NavigationContext(in);
                }

                @Override
                public NavigationContext[] newArray(int size) {
                    return new NavigationContext[size];
                }
            };

    NavigationContext(Parcel src) {
        mTravelModeMap = new SparseIntArray(2);
        synchronized (mLock) {
            int mapSize = src.readInt();
            for (int i = 0; i < mapSize; i++) {
                int travelModeSetting = src.readInt();
                int travelMode = src.readInt();
                // append is cheap when keys arrive in ascending order, which writeToParcel gives
                // because keyAt walks keys in sorted order. Keys that arrive out of order are
                // still inserted in their sorted place.
                mTravelModeMap.append(travelModeSetting, travelMode);
            }
            // Read after all pairs, mirroring the order in writeToParcel.
            mDistanceUnits = src.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        synchronized (mLock) {
            dest.writeInt(mTravelModeMap.size());
            // keyAt and valueAt take indexes from 0 to size-1 and return entries in ascending key
            // order.
            for (int i = 0; i < mTravelModeMap.size(); i++) {
                dest.writeInt(mTravelModeMap.keyAt(i));
                dest.writeInt(mTravelModeMap.valueAt(i));
            }
            dest.writeInt(mDistanceUnits);
        }
    }
}
