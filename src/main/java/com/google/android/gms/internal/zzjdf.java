/*
 * Completes a task with the GATT services a device supports. For each service entry in a
 * successful response it keeps the service UUID and maps each data-type string to the
 * ExternalSensorDataType whose value equals it. Strings with no match are dropped, the matches are
 * ordered with zzjft, and a SupportedGattService is built. A failed status, or a null response,
 * fails the task instead of building any services.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorDataType;
import com.google.android.gms.health.tracking.connecteddevices.settings.SupportedGattService;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class zzjdf extends zzjcb {
    public final TaskCompletionSource zza;

    public zzjdf(TaskCompletionSource completionSource) {
        this.zza = completionSource;
    }

    @Override
    public final void zzd(Status status, zzjff response) {
        zzuhs.zze(status, "status");
        // The failure and null-response branches return early, so this call completes the task at
        // most once.
        if (!status.isSuccess()) {
            TaskUtil.setResultOrApiException(status, zzugj.zza, this.zza);
            return;
        }
        if (response == null) {
            TaskUtil.setResultOrApiException(Status.RESULT_INTERNAL_ERROR, zzugj.zza, this.zza);
            return;
        }

        Iterable iterable = response.zzb;
        ArrayList arrayList = new ArrayList(zzuga.zzd(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            zzjfr converted = (zzjfr) it.next();
            zzuhs.zze(converted, "<this>");

            String serviceUuid = converted.zzb;
            Iterable dataTypeStrings = converted.zzc;
            ArrayList arrayList2 = new ArrayList<>();
            // Each string is resolved by a linear scan over the entries in
            // ExternalSensorDataType.zzb, and the first entry whose value equals it wins. A string
            // listed twice yields the same entry twice.
            for (Object obj2 : dataTypeStrings) {
                String dataTypeString = (String) obj2;
                // Look up the data type whose value matches the string
                zzugz entries = ExternalSensorDataType.zzb;
                zzufo entryIterator = new zzufo(entries);
                Object match;
                // The loop leaves match null once the iterator is exhausted, or holds the first
                // entry that matched.
                do {
                    if (!entryIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = entryIterator.next();
                } while (!zzuhs.zzi(((ExternalSensorDataType) match).value, dataTypeString));
                ExternalSensorDataType sensorType = (ExternalSensorDataType) match;

                // Unknown strings are skipped, so the list can be shorter than the input. For
                // example, two strings of which one is unrecognised give a one-element list.
                if (sensorType != null) {
                    arrayList2.add(sensorType);
                }
            }
            zzjft comp = new zzjft();
            List sorted;

            // Lists of zero or one element need no sorting: an empty one becomes the shared
            // zzugj.zza list, and a single one becomes a singleton list.
            if (arrayList2.size() <= 1) {
                int i = arrayList2.size();
                switch (i) {
                    case 0:
                        sorted = zzugj.zza;
                        break;
                    case 1:
                        sorted = Collections.singletonList(arrayList2.get(0));
                        zzuhs.zzd(sorted, "singletonList(...)");
                        break;
                    default:
                        sorted = new ArrayList(arrayList2);
                        break;
                }
            }
            else {
                // Two or more entries are copied to an array and sorted in place with zzjft.
                // Arrays.asList then wraps that array as a fixed-size list backed by it.
                Object[] sensorTypes = arrayList2.toArray(new Object[0]);
                zzuhs.zze(sensorTypes, "<this>");
                if (sensorTypes.length > 1) {
                    Arrays.sort(sensorTypes, comp);
                }
                sorted = Arrays.asList(sensorTypes);
                zzuhs.zzd(sorted, "asList(...)");
            }

            zzuhs.zze(serviceUuid, "serviceUuid");
            zzuhs.zze(sorted, "supportedDataTypes");

            SupportedGattService gattService = new SupportedGattService();
            gattService.serviceUuid = serviceUuid;
            gattService.supportedDataTypes = sorted;

            // Orders the field stores above before the service object is added to the result list
            // and later handed to the task.
            VarHandle.storeStoreFence();
            arrayList.add(gattService);
        }

        TaskUtil.setResultOrApiException(status, arrayList, this.zza);
    }
}
