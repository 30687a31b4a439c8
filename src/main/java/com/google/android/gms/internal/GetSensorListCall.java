/*
 * Asks the service for its supported services. It builds an empty ListSupportedServicesRequest and
 * sends it as transaction 7 along with a ListSupportedServicesCallback that holds the task source,
 * leaving completion of the task to that callback.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetSensorListCall implements RemoteCall {
    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        BaseGmsClient client = (ConnectedDevicesSettingsClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ListSupportedServicesCallback listSupportedServicesCallback = new ListSupportedServicesCallback(taskCompletionSource);
        BaseBinderProxy service = (ConnectedDevicesSettingsServiceProxy) client.getService();
        ListSupportedServicesRequest request = new ListSupportedServicesRequest();
        ApiMetadata metadata = ApiMetadataProvider.createDefault();
        // Request, callback binder and metadata are written in this order, which the receiving
        // side reads in turn; reordering them breaks the transaction.
        Parcel parcel = service.obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeStrongInterface(parcel, listSupportedServicesCallback);
        ParcelHelper.writeParcelable(parcel, metadata);
        service.sendTransaction(parcel, 7);
    }
}
