/*
 * Adapts the two-argument Compose call into ModalComponentDialog.showContent, passing the dialog,
 * callback and content held in its three fields plus the composer and changed flags, and returns
 * Unit.
 */
package com.google.android.clockwork.systemui.compose;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModalComponentDialog$$ExternalSyntheticLambda0 implements Function2 {
    public ModalComponentDialog f$0;
    public Function0 f$1;
    public ComposableLambdaImpl f$2;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ModalComponentDialog.showContent(this.f$0, this.f$1, this.f$2, (GapComposer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }
}
