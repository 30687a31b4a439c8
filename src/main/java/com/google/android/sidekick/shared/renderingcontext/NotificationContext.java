/*
 * Keeps a set of int values, written as entry hash codes, for the entries that have notifications,
 * and moves it across a Parcel. The layout is an int count followed by each int. When read back,
 * duplicate ints in the Parcel collapse into one set element, so the set can end up smaller than
 * the count that was written.
 */
package com.google.android.sidekick.shared.renderingcontext;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * Rendering context that indicates whether there are any notifications for a given entry card.
 */
public class NotificationContext implements Parcelable {

    public static final String BUNDLE_KEY = NotificationContext.class.getName();

    private final Object mLock = new Object();

    /**
     * A HashSet has no defined iteration order, so two equal sets may write their ints in
     * different orders.
     */
    private final Set<Integer> mEntriesWithNotification;

    public static final Parcelable.Creator<NotificationContext> CREATOR =
            new Parcelable.Creator<NotificationContext>() {
                @Override
                public NotificationContext createFromParcel(Parcel in) {
                    return new NotificationContext(in);
                }

                @Override
                public NotificationContext[] newArray(int size) {
                    return new NotificationContext[size];
                }
            };

    public NotificationContext() {
        mEntriesWithNotification = new HashSet<Integer>();
    }

    /**
     * Reads the count, then that many ints; a count of zero leaves the set empty.
     */
    NotificationContext(Parcel src) {
        mEntriesWithNotification = new HashSet<Integer>();
        int setSize = src.readInt();
        for (int i = 0; i < setSize; i++) {
            mEntriesWithNotification.add(src.readInt());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        synchronized (mLock) {
            dest.writeInt(mEntriesWithNotification.size());
            // Each Integer is unboxed and written as a plain int, matching the readInt calls in
            // the Parcel constructor.
            for (Integer entryHashCode : mEntriesWithNotification) {
                dest.writeInt(entryHashCode.intValue());
            }
        }
    }
}
