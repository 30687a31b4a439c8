/*
 * Creates the brightness slider preference from a PreferenceContext. It reads the coroutine scope
 * and Application, checks both for null, and gives them to a Brightness controller factory. That
 * factory and the key are stored on a new BrightnessSliderPreference, which exposes the factory
 * through getControllerFactory.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display.brightness;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;

public final class BrightnessSliderPreference$Companion implements PreferenceFactory {
    private BrightnessSliderPreference$Companion() {
    }

    public BrightnessSliderPreference$Companion(int i) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext preferenceContext) {
        preferenceContext.getClass();
        CoroutineScope coroutineScope = preferenceContext.coroutineScope;
        Application application = preferenceContext.application;
        // These getClass() calls throw NullPointerException on a null scope or application before
        // anything is constructed.
        coroutineScope.getClass();
        application.getClass();
        BrightnessSliderPreference brightnessSliderPreference = new BrightnessSliderPreference();
        brightnessSliderPreference.key = PrefKeys.BRIGHTNESS_SLIDER.key;
        SliderItemAdapter.ControllerFactory.Brightness brightness = new SliderItemAdapter.ControllerFactory.Brightness();
        brightness.scope = coroutineScope;
        brightness.application = application;
        // Keeps the controller's scope and application writes ordered before the factory reference
        // is stored into the preference.
        VarHandle.storeStoreFence();
        brightnessSliderPreference.controllerFactory = brightness;
        // Keeps the key and controller-factory writes ordered before the preference is returned to
        // the caller.
        VarHandle.storeStoreFence();
        return brightnessSliderPreference;
    }
}
