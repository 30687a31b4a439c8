/*
 * Builds a button preference that opens the "SOUND" route. create null-checks the context and its
 * navigator, then fills a new SoundNotificationPreference. It uses the key from
 * PrefKeys.SOUND_NOTIFICATION rather than a MAIN_ key, a fixed state from a ring drawable and a
 * string resource, and a click behavior that navigates to "SOUND". It fences the writes and
 * returns the preference.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.Companion;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

public final class SoundNotificationPreference$Companion implements PreferenceFactory {
    private SoundNotificationPreference$Companion() {
    }

    /**
     * The int is ignored; SoundNotificationPreference passes 0 only to reach the private
     * constructor.
     */
    public SoundNotificationPreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        // A null context or navigator throws NullPointerException at these getClass() calls,
        // before the preference is created.
        context.getClass();
        Navigator navigator = context.navigator;
        navigator.getClass();
        SoundNotificationPreference preference = new SoundNotificationPreference();
        // The key comes from PrefKeys.SOUND_NOTIFICATION, while the route used below is "SOUND",
        // so the two names differ and must be changed separately.
        preference.key = PrefKeys.SOUND_NOTIFICATION.key;
        IconProvider.FromResource iconProvider = new IconProvider.FromResource(R.drawable.ic_cc_settings_ring);
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        // An empty argument list means the label resource is used as-is; companion.getClass()
        // null-checks StringResourceProvider.Companion.
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // The first, second and fourth flags are always true here.
        ButtonItemAdapter.ButtonUiState buttonUiState =
                new ButtonItemAdapter.ButtonUiState(true, true, null, true, iconProvider, new StringResourceProvider.FromResource(R.string.main_sound,
                                ArraysKt.toList(formatArgs)), null, null);
        preference.initialState = buttonUiState;
        ButtonClickBehavior.Navigate navigate = new ButtonClickBehavior.Navigate(navigator, "SOUND", null);
        preference.clickBehavior = navigate;
        // Publishes the field writes before the preference is shared.
        VarHandle.storeStoreFence();
        // Every field is written before the fence above, which keeps those writes ordered ahead of
        // sharing the preference.
        return preference;
    }
}
