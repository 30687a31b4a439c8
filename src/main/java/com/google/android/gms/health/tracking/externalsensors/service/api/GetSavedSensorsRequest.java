/*
 * Request with no payload: writeToParcel emits only an object header that is closed at once, so
 * the encoded object has zero fields, and GetSavedSensorsRequestCreator decodes it.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.app.appsearch.safeparcel.AbstractSafeParcelable;
import android.app.appsearch.safeparcel.SafeParcelWriter;
import android.app.appsearch.safeparcel.SafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

@SafeParcelable.Class(creator = "GetSavedSensorsRequestCreator")
public final class GetSavedSensorsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new GetSavedSensorsRequestCreator();

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Throws NullPointerException on a null parcel before anything is written.
        parcel.getClass();
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
