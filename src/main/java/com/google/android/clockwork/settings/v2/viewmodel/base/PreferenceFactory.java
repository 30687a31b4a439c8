/*
 * One-method factory that turns a PreferenceContext into an ItemPreference whenever a caller
 * invokes create.
 */
package com.google.android.clockwork.settings.v2.viewmodel.base;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;

/** Represents a factory which creates an instance of [ItemPreference]. */
public interface PreferenceFactory {
    public ItemPreference create(PreferenceContext preferenceContext);
}
