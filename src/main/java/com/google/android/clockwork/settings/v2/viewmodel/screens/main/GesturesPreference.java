/*
 * Stores the Gestures button's key, initial UI state and click behavior in public fields.
 * GesturesPreference$Companion assigns these fields, and the ButtonPreference getters hand them
 * back.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

public final class GesturesPreference extends ButtonPreference {
    /**
     * The shared factory, referenced from MainViewModel's standard list.
     */
    public static final GesturesPreference$Companion Companion = new GesturesPreference$Companion(0);
    /**
     * Null until the factory's create assigns it, as are the other two fields.
     */
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    @Override
    public final ButtonClickBehavior getClickBehavior() {
        return clickBehavior;
    }

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return initialState;
    }

    @Override
    public final String getKey() {
        return key;
    }
}
