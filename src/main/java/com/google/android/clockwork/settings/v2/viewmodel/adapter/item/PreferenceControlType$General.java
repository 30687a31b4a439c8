/*
 * A single shared control type with no data; instances compare by identity.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

public final class PreferenceControlType$General implements PreferenceControlType {
    /**
     * The private constructor leaves this as the class's only instance.
     */
    public static final PreferenceControlType$General INSTANCE = new PreferenceControlType$General();

    private PreferenceControlType$General() {
    }
}
