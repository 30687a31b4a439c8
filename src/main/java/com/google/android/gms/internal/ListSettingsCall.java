/*
 * Requests the saved sensors: an empty GetSavedSensorsRequest2 goes out as transaction 3 with a
 * ListSensorsCallback wrapping the task source, which completes the task when the service answers.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListSettingsCall implements RemoteCall {
    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        BaseGmsClient client = (ConnectedDevicesSettingsClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ListSensorsCallback listSensorsCallback = new ListSensorsCallback(taskCompletionSource);
        BaseBinderProxy service = (ConnectedDevicesSettingsServiceProxy) client.getService();
        GetSavedSensorsRequest2 getSavedSensorsRequest2 = new GetSavedSensorsRequest2();
        ApiMetadata metadata = ApiMetadataProvider.createDefault();
        // The parcel carries request, callback binder and metadata in that order, and the three
        // writes have to stay in this sequence for the service to read them.
        Parcel parcel = service.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, getSavedSensorsRequest2);
        ParcelHelper.writeStrongInterface(parcel, listSensorsCallback);
        ParcelHelper.writeParcelable(parcel, metadata);
        service.sendTransaction(parcel, 3);
    }
}
