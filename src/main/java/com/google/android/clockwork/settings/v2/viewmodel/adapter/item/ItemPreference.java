package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

/**
 * Supplies the adapter for one item; subclasses here cache it lazily.
 */
public interface ItemPreference {
    ItemAdapter getAdapter();
}
