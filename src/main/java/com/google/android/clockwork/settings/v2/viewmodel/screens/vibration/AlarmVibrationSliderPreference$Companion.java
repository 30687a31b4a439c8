/*
 * Builds the alarm vibration slider preference. create takes the coroutine scope and application
 * from the PreferenceContext, sets the key, and sets an initial slider state whose second flag
 * comes from a boolean resource. It then picks a sample vibration effect and wraps scope,
 * application, the "alarm_vibration_intensity" string, the effect and 17 in a Vibration controller
 * factory. The effect starts as a composed three-pulse pattern and is replaced by the one parsed
 * from a raw XML resource whenever that resolves for the device's vibrator. Any throwable on the
 * way, checked I/O exceptions included, propagates unwrapped through sneakyThrow.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration;

import android.app.Application;
import android.content.res.Resources;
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
import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;

import kotlin.collections.ArraysKt;

public final class AlarmVibrationSliderPreference$Companion implements PreferenceFactory {
    private AlarmVibrationSliderPreference$Companion() {}

    public AlarmVibrationSliderPreference$Companion(int unused) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        try {
            // getClass() null checks make a null context, scope or application fail with
            // NullPointerException before any work starts.
            preferenceContext.getClass();
            final CoroutineScope closeableCoroutineScope = preferenceContext.coroutineScope;
            final Application application = preferenceContext.application;
            closeableCoroutineScope.getClass();
            application.getClass();
            AlarmVibrationSliderPreference alarmVibrationSliderPreference = new AlarmVibrationSliderPreference();
            alarmVibrationSliderPreference.key = PrefKeys.ALARM_VIBRATION_SLIDER.key;
            StringResourceProvider.FromResource titleResource =
                    new StringResourceProvider.FromResource(R.string.pref_group_alarm_vibration, ArraysKt.toList(new Object[0]));
            Object[] formatArgs = new Object[0];
            // Same string resource as the title, built from an empty argument array; the two
            // providers become the fifth and eighth SliderUiState constructor arguments.
            StringResourceProvider.FromResource labelResource =
                    new StringResourceProvider.FromResource(R.string.pref_group_alarm_vibration, ArraysKt.toList(formatArgs));
            Resources resources = application.getResources();
            // The boolean resource is read on each create call; every other flag and number in
            // this state is a constant.
            alarmVibrationSliderPreference.initialState = new SliderItemAdapter.SliderUiState(true, resources.getBoolean(R.bool.config_show_alarm_vibration_setting),
                    null, true, titleResource, 0, 0, labelResource, 0, false, null, null, null, SliderUiStateButtonType.ICON);
            // Fallback effect: three copies of primitive 3 at full scale 1.0f, each with a 150 ms
            // delay. The first waits 150 ms, and each later one starts 150 ms after the previous
            // ends.
            VibrationEffect effect = VibrationEffect.startComposition()
                    .addPrimitive(3, 1.0f, 150)
                    .addPrimitive(3, 1.0f, 150)
                    .addPrimitive(3, 1.0f, 150)
                    .compose();
            effect.getClass();
            ParsedVibration parsedVibration;
            // Nested try-with-resources closes the reader first and then the stream, even when
            // parsing throws; an IOException from either close reaches the catch below.
            try (InputStream stream = application.getResources().openRawResource(R.raw.alarm_vibration_setting_sample)) {
                stream.getClass();
                // Charset.forName("UTF-8") always resolves, because every Java platform must
                // support UTF-8.
                Charset charset = Charset.forName("UTF-8");
                try (InputStreamReader reader = new InputStreamReader(stream, charset)) {
                    parsedVibration = VibrationXmlParser.parseDocument(reader);
                }
            }
            parsedVibration.getClass();
            // resolve returns an effect the device's Vibrator supports, or null when none fits; on
            // null the composed fallback above is kept.
            VibrationEffect resolved = parsedVibration.resolve((Vibrator) application.getSystemService(Vibrator.class));
            if (resolved != null) {
                effect = resolved;
            }
            // The name string and 17 are passed through as given; the call slider passes its own
            // name and 33.
            alarmVibrationSliderPreference.controllerFactory = new SliderItemAdapter.ControllerFactory.Vibration(closeableCoroutineScope, application,
                    "alarm_vibration_intensity", effect, 17);
            // The store-store fence keeps the three field writes from being reordered after a
            // store that later shares the returned preference.
            VarHandle.storeStoreFence();
            return alarmVibrationSliderPreference;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped. The throw keyword tells the compiler this
            // branch ends, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is cast at run time and any Throwable
        // is thrown as itself. T is inferred as RuntimeException at the call site, so no throws
        // clause is needed there.
        throw (T) thrown;
    }
}
