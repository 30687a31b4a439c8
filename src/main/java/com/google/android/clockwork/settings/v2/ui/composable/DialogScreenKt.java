package com.google.android.clockwork.settings.v2.ui.composable;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStoreOwnerDefaults;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt__ViewModelKt;

import com.google.android.clockwork.settings.v2.common.LogUtil;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.ConfirmationDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.DatePickerDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.HeightPickerDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.NumberPadDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.NumberPickerDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.OpenOnPhoneDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.ProgressDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.SelectionDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.SuccessDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.TimePickerDialogKt;
import com.google.android.clockwork.settings.v2.ui.composable.dialog.WeightPickerDialogKt;
import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase$Factory;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DatePickerDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.HeightPickerDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.NumberPickerDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.OpenOnPhoneDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ProgressDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SettingsNumberPadDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SuccessDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.TimePickerDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.WeightPickerDialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.base.DialogViewModel;

import kotlin.LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.StateFlow;

import okio.Buffer$$ExternalSyntheticBUOutline0;

/**
 * Compose entry points that pick the current settings dialog from a DialogViewModel and render it.
 */
public final class DialogScreenKt {

    /** Renders the Dialog to show. */
    public static final void DialogScreen(ViewModelBase$Factory factory, GapComposer composer, int changed) {
        composer.startRestartGroup(1270001872);
        // Bit 4 marks the factory as changed and bit 2 as unchanged. When the result is (dirty &
        // 3) == 2, the body is skipped unless bit 1 forces it to run.
        int dirty = changed | (composer.changedInstance(factory) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) composer.consume(LocalViewModelStoreOwner.LocalViewModelStoreOwner);
            // A DialogViewModel can only be obtained through a ViewModelStoreOwner, so nothing is
            // rendered without one.
            if (owner == null) {
                Buffer$$ExternalSyntheticBUOutline0.m$1("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras creationExtras = ViewModelStoreOwnerDefaults.getViewModelCreationExtras(owner);
            // The same owner returns the same DialogViewModel on every recomposition, so dialog
            // state is kept across them.
            DialogViewModel dialogViewModel = (DialogViewModel) ViewModelKt__ViewModelKt.viewModel(
                    Reflection.getOrCreateKotlinClass(DialogViewModel.class), owner, factory, creationExtras, composer);
            // The adapter is collected with lifecycle awareness, so it only updates while the
            // lifecycle is at least STARTED. Each new value recomposes this screen.
            DialogAdapter adapter = (DialogAdapter) FlowExtKt.collectAsStateWithLifecycle(
                    (StateFlow) dialogViewModel.dialogAdapter$delegate.getValue(), composer).getValue();
            // A null adapter means no dialog. It still opens a group, with a key distinct from the
            // non-null branch, so switching between the two replaces the content instead of
            // reusing slots.
            if (adapter == null) {
                composer.startReplaceGroup(259115899);
            } else {
                composer.startReplaceGroup(259115900);
                ShowDialog(adapter, composer, 0);
            }
            // Closes whichever replace group was opened above.
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // Recompose this screen with the same factory.
            scope.block = (Function2<Object, Object, Unit>) (restartComposer, flags) -> {
                // Flag 1 forces the restarted body to run rather than be skipped by shouldExecute.
                DialogScreen(factory, (GapComposer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            };
        }
    }

    /**
     * Logs the dialog's nav path while it is visible, then hands rendering to the composable that
     * matches the adapter's concrete type.
     */
    public static final void ShowDialog(DialogAdapter adapter, GapComposer composer, int changed) {
        composer.startRestartGroup(1114552482);
        int dirty = changed | (composer.changedInstance(adapter) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // Visibility is collected here so that a change recomposes this function and re-keys
            // the effect below.
            final MutableState visibleState = FlowExtKt.collectAsStateWithLifecycle(adapter.isVisibleState, composer);
            Boolean isVisible = (Boolean) visibleState.getValue();
            // The effect lambda is rebuilt only when the visibility state object or the adapter
            // instance changes. Otherwise the remembered lambda is reused.
            boolean invalid = composer.changed(visibleState) | composer.changedInstance(adapter);
            Object effect = composer.rememberedValue();
            if (invalid || effect == Composer$Companion.Empty) {
                // Logs the dialog's nav path while it is visible and logs the path again once it is disposed.
                effect = (Function1<DisposableEffectScope, DisposableEffectResult>) effectScope -> {
                    // The value is read when the effect runs, so a hidden dialog adds nothing to
                    // the path and its dispose does nothing.
                    if (!(Boolean) visibleState.getValue()) {
                        return () -> {};
                    }
                    String name = adapter.name;
                    // For a dialog named "Wifi" and a path [Settings, Network], the path becomes
                    // [Settings, Network, Wifi [Dialog]].
                    LogUtil.updateAndLogPath(CollectionsKt.plus(LogUtil.currentPath, name.concat(" [Dialog]")));
                    return () -> LogUtil.logNavPath();
                };
                composer.updateRememberedValue(effect);
            }
            // The effect is keyed on adapter and visibility. A change to either disposes the
            // previous run, which logs the path, and then runs the effect again.
            EffectsKt.DisposableEffect(adapter, isVisible, (Function1) effect, composer);
            // The first matching type wins, so an adapter that is an instance of several of these
            // types renders as the earliest one in the chain. Each branch uses its own group key,
            // so a change of type replaces the slot contents.
            if (adapter instanceof ConfirmationDialogAdapter) {
                composer.startReplaceGroup(1638095037);
                ConfirmationDialogKt.ConfirmationDialog((ConfirmationDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else if (adapter instanceof SelectionDialogAdapter) {
                composer.startReplaceGroup(1638097114);
                SelectionDialogKt.SelectionDialog((SelectionDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else if (adapter instanceof ProgressDialogAdapter) {
                composer.startReplaceGroup(1638099065);
                ProgressDialogKt.ProgressDialog((ProgressDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else if (adapter instanceof OpenOnPhoneDialogAdapter) {
                composer.startReplaceGroup(1638101084);
                OpenOnPhoneDialogKt.OpenOnPhoneDialog((OpenOnPhoneDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else if (adapter instanceof DatePickerDialogAdapter) {
                composer.startReplaceGroup(1638103163);
                DatePickerDialogKt.DatePickerDialog((DatePickerDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else if (adapter instanceof TimePickerDialogAdapter) {
                composer.startReplaceGroup(1638105211);
                TimePickerDialogKt.TimePickerDialog((TimePickerDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else if (adapter instanceof WeightPickerDialogAdapter) {
                composer.startReplaceGroup(1638107325);
                WeightPickerDialogKt.WeightPickerDialog((WeightPickerDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else if (adapter instanceof HeightPickerDialogAdapter) {
                composer.startReplaceGroup(1638109501);
                HeightPickerDialogKt.HeightPickerDialog((HeightPickerDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else if (adapter instanceof NumberPickerDialogAdapter) {
                composer.startReplaceGroup(1638111677);
                NumberPickerDialogKt.NumberPickerDialog((NumberPickerDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else if (adapter instanceof SettingsNumberPadDialogAdapter) {
                composer.startReplaceGroup(1638114010);
                NumberPadDialogKt.NumberPadDialog((SettingsNumberPadDialogAdapter) adapter, composer, 0);
                composer.end(false);
            } else {
                if (!(adapter instanceof SuccessDialogAdapter)) {
                    // Unknown adapter type: no branch matches.
                    composer.startReplaceGroup(1638093924);
                    composer.end(false);
                    LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0.m();
                    return;
                }
                // SuccessDialogAdapter is checked last; any type not matched by the chain leaves
                // through the empty group above.
                composer.startReplaceGroup(1638115928);
                SuccessDialogKt.SuccessDialog((SuccessDialogAdapter) adapter, composer, 0);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // Recompose this dialog with the same adapter.
            scope.block = (Function2<Object, Object, Unit>) (restartComposer, flags) -> {
                ShowDialog(adapter, (GapComposer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            };
        }
    }
}
