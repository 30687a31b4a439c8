/*
 * Builds a display-settings button that opens a dialog of timeout choices and keeps its subtitle
 * showing the stored choice. The companion factory reads paired label and millisecond-value arrays
 * from resources and wraps them, together with a long global setting that defaults to 60_000, into
 * a selection behavior. That one behavior is attached to both the dialog adapter and the
 * preference. A chosen option is handled through the callback stored on the defaults object. A
 * coroutine in the context's scope collects the stored setting and rewrites the button summary
 * with the matching label.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display

import android.app.Application
import android.content.ContentResolver
import android.content.res.Resources
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.getGlobalSettings
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction
import com.google.android.clockwork.settings.v2.viewmodel.util.SelectionDialogBehaviorBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class GoToWatchfacePreference : ButtonPreference() {

    // Fields are set by the factory right after construction
    override lateinit var clickBehavior: ButtonClickBehavior.ShowSelectionDialog
    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException, so the preference can only be used once create has set
     * them all.
     */
    override lateinit var initialState: ButtonUiState
    lateinit var application: Application
    /**
     * A new config is built on every call from application, so application must already be set;
     * the three listed restrictions are passed as given.
     */
    override fun getRestrictionConfig(): RestrictionConfig =
            RestrictionConfig(
                application,
                listOf(Restriction.NO_FUN, Restriction.NO_SCHOOL_MODE, Restriction.NO_DOWNTIME_MODE)
            )
    override lateinit var key: String

    lateinit var selectionBehavior: GoToWatchFaceSelectionBehavior

    /**
     * Adapts the typed selection to the base class: the callback passed up casts the chosen value
     * to Long, matching the Long entries of selectionValues, before calling onSelected.
     */
    class GoToWatchFaceSelectionBehavior(
        scope: CoroutineScope,
        selectionLabels: List<StringResourceProvider>,
        selectionValues: List<Long>,
        selectionValueFlow: Flow<Long>,
        selectionInitialValue: Long,
        onSelected: (selection: Long) -> Unit
    ) :
        SelectionDialogBehaviorBase(
            scope = scope,
            selectionLabels = selectionLabels,
            selectionValues = selectionValues,
            valueChangedFlow = selectionValueFlow,
            initialValue = selectionInitialValue,
            optionSelectedCallback = { onSelected(it as Long) }
        )

    companion object : PreferenceFactory {
        // Each call produces a fresh preference with its own defaults, behavior and collector
        // coroutine. All of these are tied to context.coroutineScope, so the collector stops when
        // that scope is cancelled.
        override fun create(context: PreferenceContext): ItemPreference {
            val scope = context.coroutineScope
            val contentResolver: ContentResolver = context.application.contentResolver
            val resources: Resources = context.application.resources

            // Now configure the selection behavior with contentResolver

            val selectionDefaults =
                GoToWatchFaceSelectionDefaults().also { it.contentResolver = contentResolver }

            // Iterate resources to build labels and values lists
            val labelsArray = resources.obtainTypedArray(R.array.activity_auto_resume_timeout_labels)
            val valuesArray = resources.getIntArray(R.array.activity_auto_resume_timeout_values_ms)

            selectionDefaults.labels = ArrayList<Any>()
            selectionDefaults.values = ArrayList<Any>()
            // The loop length comes from the labels array, and index i is read from both arrays,
            // so label i and value i form one option. For example, a value entry of 30000 becomes
            // 30000L at the same position as its label.
            for (i in 0 until labelsArray.length()) {
                selectionDefaults.labels.add(
                    StringResourceProvider.FromResource(labelsArray.getResourceId(i, 0), listOf(0))
                )
                // We need to convert from intArray to a list of longs (timeout in ms)
                selectionDefaults.values.add(valuesArray[i].toLong())
            }

            // Clean up the typed array
            labelsArray.recycle()

            // The setting is read with a default of 60_000 ms, which equals selectionInitialValue
            // below, so the dialog starts on the value the setting reports when nothing is stored.
            selectionDefaults.goToWatchFaceTimeoutSetting =
                selectionDefaults
                    .contentResolver.getGlobalSettings()
                    .long_(60_000L)
            // The callback object keeps a reference back to selectionDefaults, so a chosen option
            // is handled with the same defaults built here.
            selectionDefaults.onOptionSelected =
                `GoToWatchFaceSelectionDefaults$$ExternalSyntheticLambda0`().also { it.defaults = selectionDefaults }

            // The unchecked casts rely on the loop above having added only StringResourceProvider
            // labels and Long values.
            val selectionBehavior = GoToWatchFaceSelectionBehavior(
                scope = scope,
                selectionLabels = selectionDefaults.labels as List<StringResourceProvider>,
                selectionValues = selectionDefaults.values as List<Long>,
                selectionValueFlow =
                selectionDefaults.goToWatchFaceTimeoutSetting.observe(),
                selectionInitialValue = 60_000L,
                onSelected = { selectionDefaults.onOptionSelected.invoke(it) }
            )
            return GoToWatchfacePreference().also { pref ->
                pref.application = context.application
                // The same behavior instance goes to the dialog adapter and is read by the summary
                // collector, so both index into one labels list.
                pref.selectionBehavior = selectionBehavior
                pref.key = PrefKeys.GO_TO_WATCH_FACE.key
                pref.initialState = ButtonUiState(
                    title = StringResourceProvider.FromResource(R.string.pref_goToWatchFace, listOf())
                )
                pref.clickBehavior =
                    ButtonClickBehavior.ShowSelectionDialog().apply { adapter =
                        SelectionDialogAdapter(
                            "GO_TO_WATCH_FACE",
                            StringResourceProvider.FromResource(R.string.pref_goToWatchFace, listOf()),
                            StringResourceProvider.FromResource(
                                R.string.pref_goToWatchFace_summary,
                                listOf()
                            ),
                            selectionBehavior
                        )
                    }

                // Keep the subtitle in sync with the stored timeout.
                scope.launch {
                    pref.application.contentResolver
                        .getSettings()
                        .global
                        .long_(60_000L)
                        .observe()
                        .collect { goToWatchFaceTimeout ->
                            (pref.adapter)
                                .emitUiState {
                                    // For each emitted timeout, findSelectedIndex gives an option
                                    // index and the label at that index becomes the summary; copy
                                    // keeps every other field of the current UI state.
                                    it.copy(
                                        summary =
                                        pref.selectionBehavior.selectionLabels[
                                            pref.selectionBehavior
                                                .findSelectedIndex(
                                                    goToWatchFaceTimeout)]
                                    )
                                }
                        }
                }
            }
        }
    }
}
