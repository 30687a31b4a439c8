/*
 * Builds a category group preference from child preference factories. Each call to create makes a
 * new group whose initial state holds the adapters of freshly created children, starting hidden,
 * and whose key, scope and caption come from the label, the context and the caption factory.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/**
 * Provides common properties of a PreferenceGroup
 */
class CategoryPreferenceFactory(
    internal val preferenceFactories: List<PreferenceFactory>,
    val categoryLabel: StringResourceProvider.FromResource?,
    val captionFactory: CaptionItemAdapter.Factory?
) : PreferenceFactory {

    override fun create(
        context: PreferenceContext
    ): ItemPreference =
            object : PreferenceGroup() {

                // A null label gives a random UUID-based group key, so that key differs on every
                // create call.
                override val key = createUniqueKey(
                    categoryLabel?.getResourceName(context.application)
                )

                // Children are created here, when the group object is built, and each gets the
                // same context; only their adapters are kept.
                override val initialState =
                    ItemGroupAdapter.GroupUiState(
                        isVisible = false,
                        categoryLabel = categoryLabel,
                        itemAdapters = preferenceFactories.map { it.create(context) }.map { it.adapter }
                    )

                override val scope = context.coroutineScope

                override val captionFactory = this@CategoryPreferenceFactory.captionFactory
            }
}
