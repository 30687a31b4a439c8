/*
 * Sets up horizontal drag detection on a pointer input scope. Three callbacks are built: one for
 * the drag start position, one for each horizontal move and one that takes no arguments. They are
 * passed, with one more helper callback, into a single gesture body that awaitEachGesture runs for
 * each gesture in turn. The handler then returns either the coroutine suspension marker or Unit.
 */
package com.google.android.clockwork.settings.v2.ui.composable.debug;

import androidx.compose.foundation.gestures.DragGestureDetectorKt$$ExternalSyntheticLambda0;
import androidx.compose.foundation.gestures.DragGestureDetectorKt$detectHorizontalDragGestures$5;
import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class BuildAwareDebugOverlayKt$DebugOverlayInternal$1 implements PointerInputEventHandler {
    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // Takes the drag start position as an Offset and reads its packed long value.
        Function1 function1 =
                (p1) -> {
                    long packedValue = ((Offset) p1).packedValue;
                    throw null;
                };
        // The fence keeps the stores that built the lambda ahead of any later writes, so the
        // callback is complete before it is passed on.
        VarHandle.storeStoreFence();
        Function0 function0 =
                () -> {
                    throw null;
                };
        VarHandle.storeStoreFence();
        // Takes each pointer change along with its horizontal drag amount, given as a Float.
        Function2 function2 =
                (p0, p1) -> {
                    ((Float) p1).floatValue();
                    ((PointerInputChange) p0).getClass();
                    throw null;
                };
        VarHandle.storeStoreFence();
        DragGestureDetectorKt$$ExternalSyntheticLambda0 dragGestureDetectorKt$$ExternalSyntheticLambda0 = new DragGestureDetectorKt$$ExternalSyntheticLambda0();
        // Runs the gesture body once per gesture until the calling coroutine is cancelled. This
        // suspend call may return the suspension marker instead of a result.
        Object awaitEachGesture =
                ForEachGestureKt.awaitEachGesture(
                        pointerInputScope,
                        new DragGestureDetectorKt$detectHorizontalDragGestures$5(
                                function1, function2, function0, dragGestureDetectorKt$$ExternalSyntheticLambda0, null),
                        continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any result other than the suspension marker becomes Unit, so callers get either the
        // marker, meaning resume later, or Unit, meaning finished.
        if (awaitEachGesture != coroutineSingletons) {
            awaitEachGesture = unit;
        }
        return awaitEachGesture == coroutineSingletons ? awaitEachGesture : unit;
    }
}
