package com.google.android.clockwork.systemui.compose;

import android.content.Context;

import androidx.activity.ComponentDialog;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Modal showing a Composable, using the style of Modal screen transitions.
 */
public final class ModalComponentDialog extends ComponentDialog {
    /**
     * True while the content should be visible; read on each composition and passed to
     * StandaloneModalTransition.
     */
    public MutableState showState;

    public static final void showContent(final ModalComponentDialog composeModal,
                                         final Function0 function0, final ComposableLambdaImpl function2,
                                         final GapComposer composer, final int i) {
        // Runs the body unless the changed flags in i allow the whole group to be skipped.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            boolean booleanValue = (Boolean) ((MutableState)
                    composeModal.showState).getValue();
            boolean cancelable = composeModal.mCancelable;
            boolean changedInstance = composer.changedInstance(composeModal) |
                    composer.changed(function0);
            Object rememberedValue = composer.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            // Rebuilt only when the dialog or function0 changes, so recompositions reuse the same
            // callback.
            if (changedInstance || rememberedValue == obj) {
                rememberedValue = new Function0() {
                    @Override // kotlin.jvm.functions.Function0
                    public final Object invoke() {
                        // showState is cleared first so the dismiss() that follows sees false and
                        // closes the window directly, and function0 runs last.
                        MutableState mutableState = composeModal.showState;
                        Boolean bool = Boolean.FALSE;
                        ((MutableState) mutableState).setValue(bool);
                        composeModal.dismiss();
                        function0.invoke();
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function01 = (Function0) rememberedValue;
            boolean changedInstance2 = composer.changedInstance(composeModal);
            Object rememberedValue2 = composer.rememberedValue();
            // Remembered per dialog; it closes the window without touching showState.
            if (changedInstance2 || rememberedValue2 == obj) {
                rememberedValue2 = new Function0() {
                    @Override // kotlin.jvm.functions.Function0
                    public final Object invoke() {
                        ModalComponentDialog.dismissFromContent(composeModal);
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            Function2 content = new Function2() {
                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object obj2, Object obj3) {
                    GapComposer composer2 = (GapComposer) obj2;
                    int intValue = (Integer) obj3;
                    if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        function2.invoke(composer2, Integer.valueOf(0));
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            };
            // rememberComposableLambda keeps the content lambda stable across recompositions.
            StandaloneModalTransitionKt.StandaloneModalTransition(booleanValue,
                    cancelable, function01, function02,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1387947921, true, content, composer, 54),
                    composer, 24576, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }

    public static final void dismissFromContent(ModalComponentDialog composeModal) {
        // Calls Dialog.dismiss() directly, because dismiss() would only clear showState while it
        // is true.
        composeModal.superDismiss();
    }

    @Override // androidx.activity.ComponentDialog, android.app.Dialog, android.content.DialogInterface
    public final void dismiss() {
        // While showing, dismiss only sets showState to false so the exit transition can run; a
        // call made once the flag is false closes the window.
        if (!((Boolean) ((MutableState) this.showState).getValue()).booleanValue()) {
            super.dismiss();
            return;
        }
        MutableState mutableState = this.showState;
        Boolean bool = Boolean.FALSE;
        ((MutableState) mutableState).setValue(bool);
    }

    @Override // android.app.Dialog
    public final void show() {
        // The window is shown first, then showState becomes true, so the content sees the change
        // after the window exists.
        super.show();
        MutableState mutableState = this.showState;
        Boolean bool = Boolean.TRUE;
        ((MutableState) mutableState).setValue(bool);
    }

    /** Whether a swipe may dismiss the dialog. */
    public final boolean isCancelable() {
        return mCancelable;
    }

    public ModalComponentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Dismisses the dialog directly, bypassing the hide transition of {@link #dismiss()}. */
    private void superDismiss() {
        super.dismiss();
    }
}
