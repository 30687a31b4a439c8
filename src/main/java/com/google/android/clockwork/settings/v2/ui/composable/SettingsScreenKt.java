package com.google.android.clockwork.settings.v2.ui.composable;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStoreOwnerDefaults;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt__ViewModelKt;

import com.google.android.clockwork.settings.v2.ui.composable.lazy.ItemLazyColumnKt;
import com.google.android.clockwork.settings.v2.ui.navigation.ScreenArguments;
import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase$Factory;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;
import com.google.android.clockwork.settings.v2.viewmodel.extension.ItemAdapterExtKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__MutableCollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.StateFlow;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public final class SettingsScreenKt {
    /**
     * The main entry point for rendering the Settings screen.
     * This composable collects the UI state from the [PreferenceListScreenViewModel] and
     * renders the corresponding list of preferences.
     */
    public static final void SettingsScreen(ViewModelBase$Factory viewModelFactory, GapComposer composer, int changed) {
        composer.startRestartGroup(-1723571558);
        // Adds 4 if the factory instance differs from the last composition and 2 if it is the
        // same, merged with the caller's flags for the skip check below.
        int dirty = changed | (composer.changedInstance(viewModelFactory) ? 4 : 2);
        // The body runs only when these flags report a change or a forced pass. Otherwise the
        // previous output is kept through skipToGroupEnd.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ViewModelStoreOwner viewModelStoreOwner =
                    (ViewModelStoreOwner) composer.consume(LocalViewModelStoreOwner.LocalViewModelStoreOwner);
            // Without an owner there is nothing to scope the ViewModel to. The message is reported
            // and the method returns before emitting any UI.
            if (viewModelStoreOwner == null) {
                Buffer$$ExternalSyntheticBUOutline0.m$1("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras creationExtras = ViewModelStoreOwnerDefaults.getViewModelCreationExtras(viewModelStoreOwner);
            PreferenceListScreenViewModel viewModel =
                    (PreferenceListScreenViewModel) ViewModelKt__ViewModelKt.viewModel(
                            Reflection.getOrCreateKotlinClass(PreferenceListScreenViewModel.class),
                            viewModelStoreOwner, viewModelFactory, creationExtras, composer);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(LocalLifecycleOwnerKt.LocalLifecycleOwner);
            // The remembered effect lambda is rebuilt only when the ViewModel or lifecycle owner
            // instance changes. Otherwise the stored one is reused.
            boolean invalid = composer.changedInstance(viewModel) | composer.changedInstance(lifecycleOwner);
            Object effect = composer.rememberedValue();
            if (invalid || effect == Composer$Companion.Empty) {
                Function1 disposableEffect =
                        scope -> {
                            LifecycleEventObserver observer =
                                    (source, event) -> {
                                        if (event == Lifecycle$Event.ON_RESUME) {
                                            // Notify the ViewModel that the screen is visible.
                                            viewModel._onResumeFlow.tryEmit(Unit.INSTANCE);
                                        }
                                    };
                            // Every resume, including the first one after registration, tells the
                            // ViewModel the screen is visible again.
                            lifecycleOwner.getLifecycle().addObserver(observer);
                            // Removing the observer on dispose stops an old lifecycle owner from
                            // calling into the ViewModel after the key changes or the screen
                            // leaves composition.
                            return (DisposableEffectResult) () -> lifecycleOwner.getLifecycle().removeObserver(observer);
                        };
                effect = disposableEffect;
                composer.updateRememberedValue(effect);
            }
            // Keyed on the lifecycle owner, so a new owner disposes the old observer before the
            // new one is added.
            EffectsKt.DisposableEffect(lifecycleOwner, (Function1) effect, composer);
            // Collect the render adapters emitted by the ViewModel.
            // [collectAsStateWithLifecycle] automatically updates the state when the ViewModel's
            // StateFlow emits a new value.
            State renderAdapters =
                    FlowExtKt.collectAsStateWithLifecycle((StateFlow) viewModel.renderAdapters$delegate.getValue(), composer);
            // Read the screen title from the observable string value provided by the ViewModel.
            String screenTitle = viewModel.getScreenTitle().get(composer);
            ScreenArguments screenArguments = viewModel.getViewModelContext().screenArguments;
            // The target key may be null when the navigation arguments do not carry one; the cast
            // accepts null.
            ItemLazyColumnKt.ItemLazyColumn(
                    screenTitle,
                    (List) renderAdapters.getValue(),
                    (String) screenArguments.stateHandle.get("targetPreferenceKey"),
                    composer,
                    0);
            // Render all recursively nested dialogs inside a single linear render layer
            for (ItemAdapter itemAdapter : (List<ItemAdapter>) renderAdapters.getValue()) {
                // A separate group per item keeps each item's dialog slots apart when the adapter
                // list changes length.
                composer.startReplaceGroup(1505138680);
                // Rebuilt on every recomposition from the current adapters, so dialogs that were
                // removed stop rendering.
                ArrayList<DialogAdapter> flattenedDialogAdapters = new ArrayList<>();
                for (DialogAdapter dialogAdapter : (Iterable<DialogAdapter>) itemAdapter.getDialogAdapters()) {
                    // Appends, in order, every dialog that collectAllDialogs returns for each
                    // top-level dialog of this item.
                    CollectionsKt__MutableCollectionsKt.addAll(
                            ItemAdapterExtKt.flattenedDialogAdapters$collectAllDialogs(dialogAdapter),
                            flattenedDialogAdapters);
                }
                int size = flattenedDialogAdapters.size();
                int index = 0;
                while (index < size) {
                    DialogAdapter dialogAdapter = flattenedDialogAdapters.get(index);
                    index++;
                    // Keyed by the adapter instance, so a dialog keeps its composed state when
                    // earlier dialogs appear or disappear.
                    composer.startMovableGroup(240133375, dialogAdapter);
                    DialogScreenKt.ShowDialog(dialogAdapter, composer, 0);
                    composer.end(false);
                }
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means nothing was read that could trigger a restart, so no restart block is
        // needed.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            Function2 restart =
                    (nextComposer, force) -> {
                        // Restarts with the same factory; passing 1 to updateChangedFlags marks
                        // the pass as forced.
                        SettingsScreen(viewModelFactory, (GapComposer) nextComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                        return Unit.INSTANCE;
                    };
            scope.block = restart;
        }
    }
}
