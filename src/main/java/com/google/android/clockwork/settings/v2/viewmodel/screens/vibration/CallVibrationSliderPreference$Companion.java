/*
 * Builds the call vibration slider preference. It follows the same steps as the alarm slider
 * factory: null checks, the key, an initial state whose second flag comes from a boolean resource,
 * and a sample effect. The effect is composed first and then replaced by a parsed raw XML
 * vibration when that resolves for the device's vibrator. The result is wrapped with the scope,
 * application, "ring_vibration_intensity" and 33 in a Vibration controller factory. Any throwable,
 * checked ones included, escapes unwrapped through sneakyThrow.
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

public final class CallVibrationSliderPreference$Companion implements PreferenceFactory {
    private CallVibrationSliderPreference$Companion() {}

    public CallVibrationSliderPreference$Companion(int unused) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        try {
            // getClass() null checks: a null context, scope or application throws
            // NullPointerException before any object is built.
            preferenceContext.getClass();
            final CoroutineScope closeableCoroutineScope = preferenceContext.coroutineScope;
            final Application application = preferenceContext.application;
            closeableCoroutineScope.getClass();
            application.getClass();
            CallVibrationSliderPreference callVibrationSliderPreference = new CallVibrationSliderPreference();
            callVibrationSliderPreference.key = PrefKeys.CALL_VIBRATION_SLIDER.key;
            StringResourceProvider.FromResource titleResource =
                    new StringResourceProvider.FromResource(R.string.pref_group_call_vibration, ArraysKt.toList(new Object[0]));
            Object[] formatArgs = new Object[0];
            // Reuses the title's string resource with an empty argument array; the two providers
            // fill the fifth and eighth SliderUiState arguments.
            StringResourceProvider.FromResource labelResource =
                    new StringResourceProvider.FromResource(R.string.pref_group_call_vibration, ArraysKt.toList(formatArgs));
            Resources resources = application.getResources();
            // Only the boolean resource varies between devices; every other value in this state is
            // a constant.
            callVibrationSliderPreference.initialState = new SliderItemAdapter.SliderUiState(true, resources.getBoolean(R.bool.config_show_ringtone_vibration_setting),
                    null, true, titleResource, 0, 0, labelResource, 0, false, null, null, null, SliderUiStateButtonType.ICON);
            // Fallback: three copies of primitive 5 at full scale. The first starts with no delay,
            // and each later one waits 250 ms after the previous ends, giving three pulses with
            // two 250 ms gaps.
            VibrationEffect effect = VibrationEffect.startComposition()
                    .addPrimitive(5, 1.0f, 0)
                    .addPrimitive(5, 1.0f, 250)
                    .addPrimitive(5, 1.0f, 250)
                    .compose();
            effect.getClass();
            // The raw resource stream is opened here, outside the try-with-resources; it is closed
            // through the reader that wraps it.
            InputStream stream = application.getResources().openRawResource(R.raw.call_vibration_setting_sample);
            stream.getClass();
            Charset charset = Charset.forName("UTF-8");
            ParsedVibration parsedVibration;
            // Closing the InputStreamReader also closes the stream it wraps, whether parsing
            // succeeds or throws.
            try (InputStreamReader reader = new InputStreamReader(stream, charset)) {
                parsedVibration = VibrationXmlParser.parseDocument(reader);
            }
            parsedVibration.getClass();
            // A null from resolve means no parsed effect suits this Vibrator, so the composed
            // fallback stays.
            VibrationEffect resolved = parsedVibration.resolve((Vibrator) application.getSystemService(Vibrator.class));
            if (resolved != null) {
                effect = resolved;
            }
            // 33 and the ring_vibration_intensity name pass through unchanged, where the alarm
            // slider uses 17 and its own name.
            callVibrationSliderPreference.controllerFactory = new SliderItemAdapter.ControllerFactory.Vibration(closeableCoroutineScope, application,
                    "ring_vibration_intensity", effect, 33);
            // The fence orders the three field writes before any store that later shares the
            // returned preference.
            VarHandle.storeStoreFence();
            return callVibrationSliderPreference;
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unwrapped; the throw keyword marks the branch as
            // ending, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased, unchecked cast does nothing at run time, so the original Throwable is thrown
        // as itself without a throws clause at the caller.
        throw (T) thrown;
    }
}
