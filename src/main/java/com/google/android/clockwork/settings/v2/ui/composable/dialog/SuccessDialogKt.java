package com.google.android.clockwork.settings.v2.ui.composable.dialog;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.wear.compose.foundation.CurvedScope;
import androidx.wear.compose.foundation.CurvedTextStyle;
import androidx.wear.compose.material3.Typography;
import androidx.wear.compose.material3.TypographyKt;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SuccessDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SuccessDialogAdapter$SuccessDialogUiState;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuccessDialogKt {
    /**
     * 1500 ms is passed below as toMillis(), so the dialog closes itself about 1.5 seconds after
     * it appears.
     */
    public static final Duration SUCCESS_DIALOG_DURATION = Duration.ofMillis(1500);

    /**
     * Composable function to display a simple success dialog with a confirmation icon and curved text.
     *
     * This dialog appears briefly to indicate a successful operation, using a confirmation icon and
     * customizable text from the provided Adapter. It automatically disappears after a short duration.
     *
     * @param adapter The SuccessDialogAdapter that holds the UI state (visibility and message text)
     * and actions for the dialog.
     */
    public static final void SuccessDialog(final SuccessDialogAdapter adapter, GapComposer gapComposer, int i) {
        gapComposer.startRestartGroup(1718024488);
        int i2 = (gapComposer.changedInstance(adapter) ? 4 : 2) | i;

        if (gapComposer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            // Collection follows the lifecycle, so visibility updates are gathered only while the
            // owner is at least started.
            State collectAsStateWithLifecycle2 = FlowExtKt.collectAsStateWithLifecycle(adapter.isVisibleState, gapComposer);
            // The UI state is read once per run rather than collected. A new message alone does
            // not recompose this function; it shows on the next recomposition, for example when
            // visibility changes.
            final String strGetText = ((SuccessDialogAdapter$SuccessDialogUiState) adapter.uiStateFlow.$$delegate_0.getValue()).messageText
                    .get(gapComposer);

            final CurvedTextStyle textStyle2 = ((Typography) gapComposer.consume(TypographyKt.LocalTypography)).arcLarge;
            boolean booleanValue = (Boolean) collectAsStateWithLifecycle2.getValue();
            boolean changedInstance = gapComposer.changedInstance(adapter);
            Object rememberedValue2 = gapComposer.rememberedValue();
            Object emptyBlock2 = Composer$Companion.Empty;
            if (changedInstance || rememberedValue2 == emptyBlock2) {
                // Hides the dialog and resets its UI state.
                rememberedValue2 = new Function0() {
                    @Override
                    public final Object invoke() {
                        // No visibility check is made, so each call hides the dialog and resets
                        // the state even when it is already hidden. Hiding comes first, and the
                        // next showing starts from initialValue.
                        adapter._isVisibleState.updateState(null, Boolean.FALSE);
                        adapter._uiState.updateState(null, adapter.initialValue);
                        return Unit.INSTANCE;
                    }
                };
                gapComposer.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;

            // Keyed on both the text and the style, so the curved-text lambda is rebuilt when
            // either changes and reused otherwise.
            boolean changed2 = gapComposer.changed(strGetText) | gapComposer.changedInstance(textStyle2);
            Object rememberedValue3 = gapComposer.rememberedValue();
            if (changed2 || rememberedValue3 == emptyBlock2) {
                rememberedValue3 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        CurvedScope curvedScope = (CurvedScope) obj;
                        androidx.wear.compose.material3.ConfirmationDialogKt.confirmationDialogCurvedText(curvedScope, strGetText, textStyle2);
                        return Unit.INSTANCE;
                    }
                };
                gapComposer.updateRememberedValue(rememberedValue3);
            }
            androidx.wear.compose.material3.ConfirmationDialogKt.SuccessConfirmationDialog(booleanValue, function0,
                    (Function1) rememberedValue3, null, null, null, SUCCESS_DIALOG_DURATION.toMillis(), null, gapComposer, 0, 184);
        } else {
            gapComposer.skipToGroupEnd();
        }

        RecomposeScopeImpl endRestartGroup = gapComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs this composable when its scope is recomposed.
            endRestartGroup.block = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    GapComposer gapComposer2 = (GapComposer) obj;
                    // Flag 1 forces the body to run when the scope restarts, even though the
                    // adapter is the same instance.
                    SuccessDialogKt.SuccessDialog(adapter, gapComposer2, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
