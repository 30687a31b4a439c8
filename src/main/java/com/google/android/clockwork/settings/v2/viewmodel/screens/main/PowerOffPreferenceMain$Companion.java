/*
 * Builds the power-off button preference. create takes the PowerManager system service from the
 * context's application and passes it to a new PowerOffPreferenceMain. It then sets only that
 * object's initial button state, using a power-off drawable and string resource. Unlike the
 * navigation factories in this package, it reads no navigator and sets no key or click behavior
 * itself.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import android.os.PowerManager;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.Companion;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

public final class PowerOffPreferenceMain$Companion implements PreferenceFactory {
    private PowerOffPreferenceMain$Companion() {
    }

    /**
     * The int is ignored and only lets PowerOffPreferenceMain's static Companion field reach the
     * private constructor.
     */
    public PowerOffPreferenceMain$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        context.getClass();
        // getSystemService can return null when the service is unavailable; the getClass() call
        // right after turns that into a NullPointerException instead of handing null to the
        // preference.
        Object systemService = context.application.getSystemService(PowerManager.class);
        systemService.getClass();
        PowerOffPreferenceMain main = new PowerOffPreferenceMain((PowerManager) systemService);
        IconProvider.FromResource iconProvider =
                new IconProvider.FromResource(R.drawable.ic_cc_settings_power_off);
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        // The empty array gives an empty argument list, so the label string is used without
        // formatting.
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // The flag values match the other factories in this package: the first, second and fourth
        // are true.
        ButtonItemAdapter.ButtonUiState buttonUiState =
                new ButtonItemAdapter.ButtonUiState(true, true, null, true, iconProvider, new StringResourceProvider.FromResource(R.string.pref_powerOff,
                                ArraysKt.toList(formatArgs)), null, null);
        main.initialState = buttonUiState;
        // Publishes the field writes before the preference is shared.
        VarHandle.storeStoreFence();
        // initialState is the only field written here, and it is assigned before the fence so that
        // write is covered.
        return main;
    }
}
