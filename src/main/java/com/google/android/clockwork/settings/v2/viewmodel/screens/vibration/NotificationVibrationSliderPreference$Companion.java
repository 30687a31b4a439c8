/*
 * Builds a new NotificationVibrationSliderPreference from a PreferenceContext on every create
 * call. It sets the preference key and an initial slider state whose title and label both come
 * from one string resource. It also sets a Vibration controller factory whose preview effect is
 * parsed from a raw XML resource and resolved against the device Vibrator. Every field is assigned
 * before a store-store fence and the return. Any exception, checked or not, leaves create
 * unwrapped through rethrow.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration;

import android.app.Application;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.vibrator.persistence.ParsedVibration;
import android.os.vibrator.persistence.VibrationXmlParser;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderUiStateButtonType;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.invoke.VarHandle;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Factory implementation for [PreferenceFactory].
 *
 * The [initialState] and [controllerFactory] are created here.
 */
public final class NotificationVibrationSliderPreference$Companion implements PreferenceFactory {

    private NotificationVibrationSliderPreference$Companion() {
    }

    /**
     * The int argument is ignored; NotificationVibrationSliderPreference builds its Companion
     * instance through this constructor, passing 0.
     */
    public NotificationVibrationSliderPreference$Companion(int marker) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext prefContext) {
        try {
            CoroutineScope coroutineScope = prefContext.coroutineScope;
            Application application = prefContext.application;
            NotificationVibrationSliderPreference preference = new NotificationVibrationSliderPreference();
            preference.key = PrefKeys.NOTIFICATION_VIBRATION_SLIDER.key;
            // Both string providers get an empty argument list, so the resource string is used
            // with no format arguments.
            List titleArgs = ArraysKt.toList(new Object[0]);
            StringResourceProvider.FromResource titleResource = new StringResourceProvider.FromResource(R.string.pref_group_notifications_vibration, titleArgs);
            List labelArgs = ArraysKt.toList(new Object[0]);
            StringResourceProvider.FromResource stringResourceProvider = new StringResourceProvider.FromResource(R.string.pref_group_notifications_vibration, labelArgs);
            // Read from the device configuration on each create call and passed as the second
            // SliderUiState argument.
            boolean showSetting = application.getResources().getBoolean(R.bool.config_show_notification_vibration_setting);
            SliderItemAdapter.SliderUiState state = new SliderItemAdapter.SliderUiState(true, showSetting, null, true, titleResource, 0, 0, stringResourceProvider, 0, false, null, null, null, SliderUiStateButtonType.ICON);
            preference.initialState = state;
            // Fallback used when the sample resource does not resolve for this device's vibrator.
            VibrationEffect defaultEffect = VibrationEffect.startComposition().addPrimitive(4, 1.0f, 0).addPrimitive(4, 1.0f, 0).addPrimitive(5, 1.0f, 100).compose();
            ParsedVibration parsedVibration;
            // Try-with-resources closes the reader and then the stream, even when parsing throws.
            // A missing raw resource or a parse failure propagates out of create through the catch
            // below.
            try (InputStream inputStream = application.getResources().openRawResource(R.raw.notification_vibration_setting_sample);
                    Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
                parsedVibration = VibrationXmlParser.parseDocument(reader);
            }
            // Throws NullPointerException here if the parser returned null, before resolve is
            // reached.
            parsedVibration.getClass();

            VibrationEffect previewEffect = parsedVibration.resolve(application.getSystemService(Vibrator.class));
            // Only a null result from resolve selects the fixed composition; a parse failure never
            // reaches this fallback.
            if (previewEffect == null) {
                previewEffect = defaultEffect;
            }

            preference.controllerFactory = new SliderItemAdapter.ControllerFactory.Vibration(coroutineScope, application, "notification_vibration_intensity", previewEffect, 49);
            // Orders all the field writes above before the reference is returned, so a thread that
            // receives the preference sees them set.
            VarHandle.storeStoreFence();
            return preference;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Rethrows checked exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
