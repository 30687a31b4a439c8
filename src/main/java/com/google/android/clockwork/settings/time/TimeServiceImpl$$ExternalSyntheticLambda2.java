/*
 * Turns a finished task's node list into one Boolean for the consumer in f$0: true if any node is
 * nearby, and false otherwise or when the task failed.
 */
package com.google.android.clockwork.settings.time;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.function.Consumer;

public final /* synthetic */ class TimeServiceImpl$$ExternalSyntheticLambda2 implements OnCompleteListener {
    /**
     * Null after construction, so set it before onComplete runs.
     */
    public /* synthetic */ Consumer f$0;

    public TimeServiceImpl$$ExternalSyntheticLambda2() {
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Consumer consumer = this.f$0;
        if (task.isSuccessful()) {
            // An empty list gives false, since anyMatch finds no match.
            consumer.accept(Boolean.valueOf(((List) task.getResult()).stream().anyMatch(new TimeServiceImpl$$ExternalSyntheticLambda3())));
        } else {
            Log.e("TimeService", "Failed to determine local nodes, assuming false");
            consumer.accept(Boolean.FALSE);
        }
    }
}
