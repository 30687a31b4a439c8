/*
 * Carries one flag, whether the device can place phone calls, across a Parcel as a single byte.
 * CREATOR reads the byte, treats any nonzero value as true and sets it on a new instance through
 * setTelephoneCapable, and writeToParcel writes 1 or 0.
 */
package com.google.android.sidekick.shared.renderingcontext;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provide information about device hardware capabilities, such as telephony support.
 */
public class DeviceCapabilityContext implements Parcelable {

    public static final String BUNDLE_KEY = DeviceCapabilityContext.class.getName();

    /**
     * An AtomicBoolean lets set and get run from different threads without a lock; the flag is
     * false until setTelephoneCapable is called.
     */
    private final AtomicBoolean mTelephoneCapable = new AtomicBoolean();

    public static final Parcelable.Creator<DeviceCapabilityContext> CREATOR =
            new Parcelable.Creator<DeviceCapabilityContext>() {

                @Override
                public DeviceCapabilityContext createFromParcel(Parcel source) {
                    // Any nonzero byte counts as true, which covers the 1 that writeToParcel
                    // writes for true.
                    boolean isTelephoneCapable = source.readByte() != 0;
                    DeviceCapabilityContext context = new DeviceCapabilityContext();
                    context.setTelephoneCapable(isTelephoneCapable);
                    return context;
                }

                @Override
                public DeviceCapabilityContext[] newArray(int size) {
                    return new DeviceCapabilityContext[size];
                }
            };

    public void setTelephoneCapable(boolean isTelephoneCapable) {
        mTelephoneCapable.set(isTelephoneCapable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mTelephoneCapable.get() ? 1 : 0));
    }
}
