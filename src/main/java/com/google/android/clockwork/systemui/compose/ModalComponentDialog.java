/*
 * Keeps a dialog's visibility in a Compose MutableState so that closing happens in two steps.
 * show() opens the window and sets showState to true; dismiss() while showState is true only sets
 * it false. The window then closes through onHidden, which calls dismissFromContent, or on a later
 * dismiss() once the state is already false. showContent is the composable body: it reads
 * showState and the cancelable flag, remembers a dismiss-request and a hidden callback, and hands
 * them with the caller's content to StandaloneModalTransition.
 */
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
     * Must be assigned before show(), dismiss() or showContent() run, since each reads or writes
     * it without a null check.
     */
    public MutableState showState;

    public static final void showContent(final ModalComponentDialog composeModal,
                                         final Function0 dismissCallback, final ComposableLambdaImpl content,
                                         final GapComposer composer, final int changed) {
        // Runs the body unless the changed flags allow the whole group to be skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            boolean show = (Boolean) composeModal.showState.getValue();
            boolean cancelable = composeModal.mCancelable;
            // The non-short-circuit | makes both checks run on every pass, so the composer records
            // both values each time.
            boolean changedInstance = composer.changedInstance(composeModal) |
                    composer.changed(dismissCallback);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Rebuilt only when the dialog or dismissCallback changes, so recompositions reuse the
            // same callback.
            if (changedInstance || rememberedValue == empty) {
                rememberedValue = new Function0() {
                    @Override // kotlin.jvm.functions.Function0
                    public final Object invoke() {
                        // showState is cleared first so the dismiss() that follows sees false and
                        // closes the window directly, and dismissCallback runs last.
                        composeModal.showState.setValue(Boolean.FALSE);
                        composeModal.dismiss();
                        dismissCallback.invoke();
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onDismissRequest = (Function0) rememberedValue;
            // The hidden callback depends only on the dialog, so it is rebuilt only when the
            // dialog instance changes.
            boolean changedInstance2 = composer.changedInstance(composeModal);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == empty) {
                rememberedValue2 = new Function0() {
                    @Override // kotlin.jvm.functions.Function0
                    public final Object invoke() {
                        // Closes the window through superDismiss, skipping the showState check in
                        // dismiss().
                        ModalComponentDialog.dismissFromContent(composeModal);
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 onHidden = (Function0) rememberedValue2;
            // Built on each pass, but rememberComposableLambda keeps a single composable lambda
            // and updates it with this block.
            Function2 transitionContent = new Function2() {
                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object composerArg, Object changedArg) {
                    GapComposer contentComposer = (GapComposer) composerArg;
                    int contentChanged = (Integer) changedArg;
                    if (contentComposer.shouldExecute((contentChanged & 3) != 2, contentChanged & 1)) {
                        // The content is always invoked with 0 as its changed flags.
                        content.invoke(contentComposer, Integer.valueOf(0));
                    } else {
                        contentComposer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            };
            StandaloneModalTransitionKt.StandaloneModalTransition(show,
                    cancelable, onDismissRequest, onHidden,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1387947921, true, transitionContent, composer, 54),
                    composer, 24576, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }

    /**
     * Lets the onHidden lambda close the window directly; it goes to superDismiss and never back
     * through dismiss().
     */
    public static final void dismissFromContent(ModalComponentDialog composeModal) {
        composeModal.superDismiss();
    }

    @Override // androidx.activity.ComponentDialog, android.app.Dialog, android.content.DialogInterface
    public final void dismiss() {
        // Example: a shown dialog has showState true, so the first dismiss() only flips it to
        // false and the window stays; a second call, or onHidden, then closes it.
        if (!((Boolean) this.showState.getValue()).booleanValue()) {
            super.dismiss();
            return;
        }
        this.showState.setValue(Boolean.FALSE);
    }

    @Override // android.app.Dialog
    public final void show() {
        // super.show() runs first, then showState becomes true, which recomposes showContent with
        // show set to true.
        super.show();
        this.showState.setValue(Boolean.TRUE);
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
