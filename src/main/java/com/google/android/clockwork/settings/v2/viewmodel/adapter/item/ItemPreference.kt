/*
 * Implemented by each item preference to expose its ItemAdapter, which holds the item's key and UI
 * state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

interface ItemPreference {
    val adapter: ItemAdapter
}
