/*
 * Resumes a Kotlin coroutine when a Play services task completes: with the task result on success,
 * or with the exception wrapped in zzufh otherwise.
 */
package com.google.android.gms.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.zzw;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class zzjdm implements OnCompleteListener {
    /**
     * Must be assigned before the task completes, because onComplete dereferences it without a
     * check.
     */
    public CancellableContinuationImpl zza;

   @Override
   public final void onComplete(zzw task) {
      Exception e = task.getException();
      CancellableContinuationImpl continuation;
      if (e == null) {
         continuation = this.zza;
         continuation.resumeWith(task.getResult());
      }
      else {
         continuation = this.zza;
         continuation.resumeWith(new zzufh(e));
      }
   }
}
