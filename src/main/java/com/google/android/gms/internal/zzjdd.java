/*
 * Completes a task with the list of saved sensors from a callback result. A failed status fails
 * the task, and a successful status with no response fails it with an internal-error status.
 * Otherwise each entry of the response's zzb is converted with zzjeo.zza into a new list that
 * becomes the task result.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class zzjdd extends zzjcb {
    /**
     * Task this callback completes, supplied by whoever creates the callback.
     */
    public final TaskCompletionSource zza;

   public zzjdd(TaskCompletionSource taskCompletionSource) {
      this.zza = taskCompletionSource;
   }

   @Override
   public final void zzc(Status status, zzjez getSavedSensorsResponse) {
      zzuhs.zze(status, "status");
      // On failure zzugj.zza travels with the failing status, so setResultOrApiException fails the
      // task with an exception.
      if (!status.isSuccess()) {
         TaskCompletionSource taskCompletionSource = this.zza;
         TaskUtil.setResultOrApiException(status, zzugj.zza, taskCompletionSource);
      }
      else if (getSavedSensorsResponse == null) {
         TaskCompletionSource taskCompletionSource = this.zza;
         TaskUtil.setResultOrApiException(Status.RESULT_INTERNAL_ERROR, zzugj.zza, taskCompletionSource);
      }
      else {
         Iterable iterable = getSavedSensorsResponse.zzb;
         // The list is pre-sized with zzuga.zzd, and conversion keeps the order of the response
         // entries.
         Collection collection = new ArrayList(zzuga.zzd(iterable));
         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            ((ArrayList)collection).add(zzjeo.zza((zzjem)iterator.next()));
         }

         TaskUtil.setResultOrApiException(status, collection, this.zza);
      }
   }
}
