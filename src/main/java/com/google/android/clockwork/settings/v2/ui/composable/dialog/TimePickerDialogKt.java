package com.google.android.clockwork.settings.v2.ui.composable.dialog;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt__SnapshotFlowKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.wear.compose.material3.DialogKt;
import androidx.wear.compose.material3.TimePickerKt;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.TimePickerDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.TimePickerDialogAdapter$UiState;

import java.time.LocalTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class TimePickerDialogKt {
    /**
     * Composable function to display a time picker dialog.
     *
     * The visibility of the dialog and its internal state (like the initially selected time)
     * are managed by the provided Adapter.
     *
     * @param adapter The TimePickerDialogAdapter that controls the dialog's state and actions.
     */
    public static final void TimePickerDialog(final TimePickerDialogAdapter adapter, GapComposer gapComposer, int i) {
        gapComposer.startRestartGroup(-1858246114);
        // Bit 4 marks the adapter as changed since the last composition and bit 2 as unchanged, so
        // the check below can skip this body.
        int i2 = i | (gapComposer.changedInstance(adapter) ? 4 : 2);
        // The body runs when it is forced or when the adapter differs; otherwise the previous
        // output is kept.
        if (gapComposer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            State collectAsState3 = SnapshotStateKt__SnapshotFlowKt.collectAsState(adapter.isVisibleState, null, gapComposer, 3);
            // uiState is read only inside the dialog content, so a new initial time recomposes
            // that content and not this outer call.
            final MutableState collectAsState4 = SnapshotStateKt__SnapshotFlowKt.collectAsState(adapter.uiState, null, gapComposer, 3);
            boolean booleanValue = (Boolean) collectAsState3.getValue();
            boolean changedInstance2 = gapComposer.changedInstance(adapter);
            Object rememberedValue2 = gapComposer.rememberedValue();
            // Keyed on the adapter, so the dialog gets the same dismiss callback across
            // recompositions and a new one only when the adapter changes.
            if (changedInstance2 || rememberedValue2 == Composer$Companion.Empty) {
                // Hides the dialog and reports the dismissal, only while it is shown.
                rememberedValue2 = new Function0() {
                    @Override
                    public final Object invoke() {
                        StateFlowImpl visibleFlow = adapter._isVisibleState;
                        if ((Boolean) visibleFlow.getValue()) {
                            // Visibility is cleared before the callback runs, so a callback that
                            // shows the dialog again is not undone. A later dismiss or confirm for
                            // the same showing then finds it hidden and does nothing.
                            visibleFlow.updateState(null, Boolean.FALSE);
                            adapter.onDismissAction.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                };
                gapComposer.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            Function2 content = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    GapComposer composer = (GapComposer) obj;
                    int iIntValue = (Integer) obj2;
                    if (composer.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                        // The time is taken from the latest uiState each time the content
                        // recomposes.
                        LocalTime initialTime = ((TimePickerDialogAdapter$UiState) collectAsState4.getValue()).initialTime;
                        boolean changedInstance = composer.changedInstance(adapter);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == Composer$Companion.Empty) {
                            // Hides the dialog and passes on the chosen time, only while it is shown.
                            rememberedValue = new Function1() {
                                @Override
                                public final Object invoke(Object obj3) {
                                    LocalTime localTime = (LocalTime) obj3;
                                    StateFlowImpl visibleFlow = adapter._isVisibleState;
                                    if ((Boolean) visibleFlow.getValue()) {
                                        // Because confirm and dismiss share this visibility check,
                                        // they never both fire for one showing of the dialog.
                                        visibleFlow.updateState(null, Boolean.FALSE);
                                        adapter.onConfirmAction.invoke(localTime);
                                    }
                                    return Unit.INSTANCE;
                                }
                            };
                            composer.updateRememberedValue(rememberedValue);
                        }
                        TimePickerKt.TimePicker_ORnUXlg(initialTime, (Function1) rememberedValue, null, 0, null, 0, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            };
            DialogKt.Dialog(booleanValue, function02, null, null,
                    ComposableLambdaKt.rememberComposableLambda(1812314341, content, gapComposer), gapComposer, 24576, 12);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs this composable when its scope is recomposed.
            endRestartGroup.block = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    GapComposer gapComposer3 = (GapComposer) obj;
                    // Flag 1 forces the body to run when the scope restarts, even though the
                    // adapter is the same instance.
                    TimePickerDialogKt.TimePickerDialog(adapter, gapComposer3, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
