/*
 * Runs one of three small composable bodies, chosen by the byte given to the constructor: an
 * action label, a check icon with an accessibility description, or a box filling the whole screen
 * in the theme's background colour. Instances are wrapped in ComposableLambdaImpl objects held by
 * the open-on-phone and height-picker singleton classes, and since the selector is final each
 * instance always runs the same branch.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.wear.compose.material3.ColorScheme;
import androidx.wear.compose.material3.ColorSchemeKt;
import androidx.wear.compose.material3.IconKt;
import androidx.wear.compose.material3.TextKt;

import com.google.android.apps.wearable.settings.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda0 implements Function3 {
    /** Selects which composable body this instance runs. */
    public final byte $r8$classId;

    public ComposableSingletons$OpenOnPhoneDialogKt$$ExternalSyntheticLambda0(byte classId) {
        $r8$classId = classId;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch ($r8$classId) {
            case 0:
                {
                    // "Open on phone" action label
                    GapComposer composer = (GapComposer) composerArg;
                    int changed = (Integer) changedArg;
                    // The first argument is bit 0 of changed; the second is false only when the
                    // bits under 0x11 are exactly 16, so changed 16 passes false and 17 passes
                    // true. When shouldExecute returns false, skipToGroupEnd keeps the output of
                    // the previous composition.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.open_on_phone_action,
                                composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // Confirm check icon
                    GapComposer composer = (GapComposer) composerArg;
                    int changed = (Integer) changedArg;
                    // Uses the same skip test as the label branch; when it runs, the icon shows
                    // the check glyph with a localised description.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        IconKt.Icon_ww6aTOc(CheckKt.getCheck(),
                                StringResources_androidKt.stringResource(R.string.a11y_confirm_content_description,
                                composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Any selector other than 0 or 1 lands here, and this branch has no skip test, so it
            // draws the box on every call.
            default:
                {
                    // Full-screen background box
                    GapComposer composer = (GapComposer) composerArg;
                    // The colour is read from LocalColorScheme on each call, so it follows the
                    // current theme.
                    BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.FillWholeMaxSize,
                            ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).background,
                            RectangleShapeKt.RectangleShape), composer, 0);
                    return unit;
                }
        }
    }
}
