/*
 * Shows the full-screen background box from the open-on-phone singletons inside
 * AnimatedVisibility, with a delayed entrance and no exit animation.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.ExitTransitionImpl;
import androidx.compose.animation.core.SnapSpec;
import androidx.compose.runtime.GapComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda2 implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        int changed = (Integer) changedArg;
        // With only two changed bits, a masked value of exactly 2 passes false, which lets the
        // composer skip this group.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // SnapSpec(400) waits 400 ms and then jumps straight to fully shown rather than fading
            // gradually.
            AnimatedVisibilityKt.AnimatedVisibility(null,
                    EnterExitTransitionKt.fadeIn$default(new SnapSpec(400), 0.0F, 2), ExitTransitionImpl.None, null,
                    ComposableSingletons$OpenOnPhoneDialogKt._lambda$_1819852557, composer, 196998);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
