/*
 * Builds the color theme entry, a button that navigates to the WATCHFACE_AND_STYLE route. create
 * decides visibility once by reading the secure setting theme_customization_overlay_packages and
 * parsing it as a JSON object. It shows the entry only when that object has at least one name and
 * the navigator reports the route reachable. The outcome is baked into the initial button state,
 * while the click behavior navigates to the route in every case.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class ColorThemePreference$Companion implements PreferenceFactory {
    private ColorThemePreference$Companion() {
    }

    public ColorThemePreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        preferenceContext.getClass();
        Navigator navigator = preferenceContext.navigator;
        Application application = preferenceContext.application;
        navigator.getClass();
        application.getClass();
        ColorThemePreference colorThemePreference = new ColorThemePreference();
        colorThemePreference.key = PrefKeys.COLOR_THEME.key;
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_colorTheme, ArraysKt.toList(new Object[0]));
        // Starts hidden; each check below that fails leaves it false.
        boolean showPreference = false;
        Context applicationContext = application.getApplicationContext();
        applicationContext.getClass();
        // Shown only when theme overlay packages are configured and the style screen is reachable.
        String overlayPackages = Settings.Secure.getString(applicationContext.getContentResolver(), "theme_customization_overlay_packages");
        if (overlayPackages != null && overlayPackages.length() != 0) {
            int length = 0;
            try {
                // Counts top-level names: a string holding one name-value pair gives 1, while "{}"
                // gives 0 and keeps the entry hidden.
                length = new JSONObject(overlayPackages).length();
            } catch (JSONException e) {
                Log.e("ColorThemePreference", "Error parsing JSON for theme settings: ".concat(overlayPackages), e);
            }
            // The length check comes first, so reachability is only queried when at least one
            // overlay entry exists.
            if (length != 0 && navigator.isNavRouteReachable(applicationContext, "WATCHFACE_AND_STYLE")) {
                showPreference = true;
            }
        }
        colorThemePreference.initialState = new ButtonItemAdapter.ButtonUiState(true, showPreference, null, true, null, title, null, null);
        // The click targets the same route whose reachability was checked above.
        colorThemePreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "WATCHFACE_AND_STYLE", null);
        VarHandle.storeStoreFence();
        return colorThemePreference;
    }
}
