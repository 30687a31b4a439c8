package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/** Properties of a PreferenceGroup */
abstract class PreferenceGroup : ItemPreference {

    /** CoroutineScope to manage all PreferenceAdapters sub group. */
    abstract val scope: CoroutineScope

    /** The Unique key of the group. */
    abstract val key: String

    /** The initial state of the group. */
    abstract val initialState: ItemGroupAdapter.GroupUiState

    /** Optional factory to create associated caption item. Default: null. */
    open val captionFactory: CaptionItemAdapter.Factory?
        get() = null

    /** Optional placeholder preference whose adapter is put into the initial state. Default: null. */
    open val placeholderPreference: ItemPreference?
        get() = null

    /** Adapter holding state for the whole group. */
    override val adapter by lazy {
        // Lazy because subclasses set key, initialState and scope after this base class is
        // constructed; building it eagerly would read them uninitialized. placeholderAdapter is always
        // replaced, becoming null when there is no placeholder.
        ItemGroupAdapter(scope).also { group ->
            group.key = key
            group.emitUiState { initialState.copy(placeholderAdapter = placeholderPreference?.adapter) }
            group.captionAdapter = captionFactory?.create(group)
        }
    }

    companion object {
        /**
         * Creates a UniqueKey for the [ItemGroupAdapter], using the resourceName if present.
         */
        fun createUniqueKey(resourceName: String? = null) : String {
            // A resource name gives a stable key, e.g. "display" becomes CATEGORY_PREFIX's key
            // plus "_display". Without one, a random UUID makes every call produce a different
            // key.
            val keyString = resourceName?.let {
                "${PrefKeys.CATEGORY_PREFIX.key}_$resourceName"
            } ?: "${PrefKeys.GROUP_PREFIX.key}_${UUID.randomUUID()}"
            return keyString
        }

        /**
         * Specializes creating a CategoryPreferenceFactory
         */
        fun createCategory(
            categoryLabel: StringResourceProvider.FromResource?,
            preferenceFactories: List<PreferenceFactory>,
            captionFactory: CaptionItemAdapter.Factory? = null
        ) = CategoryPreferenceFactory(preferenceFactories, categoryLabel, captionFactory)
    }

}
