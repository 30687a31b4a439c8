/*
 * Builds the composable content of a backup-waiting dialog and the themed wrapper around it, with
 * the branch chosen by a byte fixed at construction. Branch 0 emits a full-size Box whose child is
 * a centered Row holding a circular progress indicator, a small spacer and a body text. Any other
 * value wraps the lambda$1782669227 content in MaterialTheme. Both branches run only when the
 * composer says they must, and otherwise skip their group.
 */
package com.google.android.clockwork.settings.keyguard;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion$$ExternalSyntheticLambda0;
import androidx.compose.ui.node.ComposeUiNode$Companion$$ExternalSyntheticLambda4;
import androidx.compose.ui.node.LayoutNode$$ExternalSyntheticLambda2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.wear.compose.material3.CircularProgressIndicatorKt;
import androidx.wear.compose.material3.MaterialThemeKt;
import androidx.wear.compose.material3.TextKt;
import androidx.wear.compose.material3.Typography;
import androidx.wear.compose.material3.TypographyKt;
import androidx.wear.compose.materialcore.ResourcesKt;

import com.google.android.apps.wearable.settings.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so a ComposableLambdaImpl can call it with a composer and an Integer of
 * changed flags; one class serves both content lambdas.
 */
public final class
ComposableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda0 implements
        Function2 {
    /**
     * Picks the branch in invoke: 0 builds the waiting content and every other value takes the
     * default branch; the static initializer passes only 0 and 1.
     */
    public final byte switching_field;

    public
    ComposableSingletons$BackupComposeDialogsKt$$ExternalSyntheticLambda0(byte b) {
        this.switching_field = b;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Every path returns Unit, because composable lambdas produce UI as a side effect and not
        // as a value.
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        switch (this.switching_field) {
            case 0:
                GapComposer gapComposer = (GapComposer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposableSingletons$BackupComposeDialogsKt composableSingletons$BackupComposeDialogsKt = ComposableSingletons$BackupComposeDialogsKt.INSTANCE;
                // The second argument is false only when the low two bits of the flags equal 2;
                // for example, 2 or 6 gives false, and 0, 1 or 3 gives true.
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    FillElement fillElement = SizeKt.FillWholeMaxSize;
                    // The outer Box centers its content and fills the maximum size through the
                    // FillWholeMaxSize element.
                    MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    // The key hash, the composition locals and the materialized modifier are read
                    // before the node starts, and the Updater calls below apply them to it.
                    final Integer valueOf = Long.hashCode(gapComposer.compositeKeyHashCode);
                    final PersistentCompositionLocalHashMap persistentCompositionLocalHashMap = gapComposer.currentCompositionLocalScope();
                    final Modifier materializeModifier = ComposedModifierKt.materializeModifier(gapComposer, fillElement);
                    final LayoutNode$$ExternalSyntheticLambda2 layoutNode$$ExternalSyntheticLambda2 = ComposeUiNode$Companion.Constructor;
                    // On first composition (inserting) a new layout node is built from the shared
                    // constructor; on recomposition the existing node at this position is reused.
                    gapComposer.startReusableNode();
                    if (gapComposer.inserting) {
                        gapComposer.createNode(layoutNode$$ExternalSyntheticLambda2);
                    } else {
                        gapComposer.useNode();
                    }
                    final ComposeUiNode$Companion$$ExternalSyntheticLambda0 composeUiNode$Companion$$ExternalSyntheticLambda0 = ComposeUiNode$Companion.SetMeasurePolicy;
                    // Each set_impl applies its value through a setter lambda; the lambdas are
                    // held in locals so the inner Row node can reuse them.
                    Updater.set_impl(gapComposer, maybeCachedBoxMeasurePolicy, composeUiNode$Companion$$ExternalSyntheticLambda0);
                    final ComposeUiNode$Companion$$ExternalSyntheticLambda0 composeUiNode$Companion$$ExternalSyntheticLambda02 = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                    Updater.set_impl(gapComposer, persistentCompositionLocalHashMap, composeUiNode$Companion$$ExternalSyntheticLambda02);
                    final ComposeUiNode$Companion$$ExternalSyntheticLambda0 composeUiNode$Companion$$ExternalSyntheticLambda03 = ComposeUiNode$Companion.SetCompositeKeyHash;
                    Updater.set_impl(gapComposer, valueOf, composeUiNode$Companion$$ExternalSyntheticLambda03);
                    final ComposeUiNode$Companion$$ExternalSyntheticLambda4 composeUiNode$Companion$$ExternalSyntheticLambda4 = ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion;
                    Updater.reconcile_impl(gapComposer, composeUiNode$Companion$$ExternalSyntheticLambda4);
                    final ComposeUiNode$Companion$$ExternalSyntheticLambda0 composeUiNode$Companion$$ExternalSyntheticLambda04 = ComposeUiNode$Companion.SetModifier;
                    Updater.set_impl(gapComposer, materializeModifier, composeUiNode$Companion$$ExternalSyntheticLambda04);
                    // The Row centers its children horizontally and vertically; 54 is passed
                    // through unchanged.
                    final RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Center, Alignment$Companion.CenterVertically, gapComposer, 54);
                    final Integer valueOf2 = Long.hashCode(gapComposer.compositeKeyHashCode);
                    final PersistentCompositionLocalHashMap persistentCompositionLocalHashMap2 = gapComposer.currentCompositionLocalScope();
                    final Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(gapComposer, fillElement);
                    // Because this node starts before the Box is ended, the Row becomes the Box's
                    // child.
                    gapComposer.startReusableNode();
                    if (gapComposer.inserting) {
                        gapComposer.createNode(layoutNode$$ExternalSyntheticLambda2);
                    } else {
                        gapComposer.useNode();
                    }
                    Updater.set_impl(gapComposer, rowMeasurePolicy, composeUiNode$Companion$$ExternalSyntheticLambda0);
                    Updater.set_impl(gapComposer, persistentCompositionLocalHashMap2, composeUiNode$Companion$$ExternalSyntheticLambda02);
                    Updater.set_impl(gapComposer, valueOf2, composeUiNode$Companion$$ExternalSyntheticLambda03);
                    Updater.reconcile_impl(gapComposer, composeUiNode$Companion$$ExternalSyntheticLambda4);
                    Updater.set_impl(gapComposer, materializeModifier2, composeUiNode$Companion$$ExternalSyntheticLambda04);
                    // The stroke width depends on screen size: 5f on a small screen, otherwise 8f.
                    CircularProgressIndicatorKt.CircularProgressIndicator_UuyPYSY(null, null, ResourcesKt.isSmallScreen(gapComposer) ? 5.0f : 8.0f, 0.0f, gapComposer, 0);
                    // A 4-unit-wide spacer separates the indicator from the text.
                    SpacerKt.Spacer(gapComposer, SizeKt.width_3ABfNKs(Modifier$Companion.$$INSTANCE, 4.0f));
                    // The bodyMedium style is read from LocalTypography, which the default branch
                    // supplies through MaterialTheme.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.wear_backup_key_recovery_backup_waiting_body, gapComposer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) gapComposer.consume(TypographyKt.LocalTypography)).bodyMedium, gapComposer, 0, 0, 65534);
                    // The first end closes the Row and the second closes the Box; each one matches
                    // a startReusableNode, so any added nodes must keep this pairing.
                    gapComposer.end(true);
                    gapComposer.end(true);
                } else {
                    // Skipping leaves the output of the previous composition of this group in
                    // place.
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            default:
                GapComposer gapComposer2 = (GapComposer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                ComposableSingletons$BackupComposeDialogsKt composableSingletons$BackupComposeDialogsKt2 = ComposableSingletons$BackupComposeDialogsKt.INSTANCE;
                // z is always false here, so this test matches the one in branch 0.
                if (gapComposer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2 ? true : z)) {
                    // Wraps the branch-0 content in MaterialTheme so that its typography lookup
                    // resolves inside this theme; the numeric arguments are passed through
                    // unchanged.
                    MaterialThemeKt.MaterialTheme(null, null, null, null, ComposableSingletons$BackupComposeDialogsKt.lambda$1782669227, gapComposer2, 24576, 15);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
