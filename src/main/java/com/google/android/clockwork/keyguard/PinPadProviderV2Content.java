/*
 * A Compose content lambda with two modes, chosen by the constructor byte. Mode 0 reads the
 * context's dynamic Material 3 color scheme and wraps a mode-1 instance in MaterialTheme. Mode 1
 * draws NumPad with the provider's button rows. Both modes read the same provider field, which
 * must be set before invoke runs.
 */
package com.google.android.clockwork.keyguard;

import android.content.Context;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.wear.compose.material3.ColorScheme;
import androidx.wear.compose.material3.DynamicColorSchemeKt;
import androidx.wear.compose.material3.MaterialThemeKt;

import com.google.android.clockwork.systemui.compose.numpad.NumPadKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content of the pin pad, wrapped in the Material theme.
 */
public final class PinPadProviderV2Content implements Function2 {

    public PinPadProviderV2 provider;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0:
                PinPadProviderV2 pinPadProviderV2 = provider;
                GapComposer composer = (GapComposer) obj;
                int changed = (Integer) obj2;
                // z is true unless the low two bits of changed are exactly 2. shouldExecute then
                // uses it together with bit 0 to decide between running the body and skipping the
                // group.
                if ((changed & 3) == 2) {
                } else {
                    z = true;
                }
                if (composer.shouldExecute(changed & 1, z)) {
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
                    ColorScheme colorScheme = DynamicColorSchemeKt.dynamicColorScheme(context);
                    // dynamicColorScheme can return null, and in that case the default ColorScheme
                    // is used.
                    if (colorScheme == null) {
                        colorScheme = new ColorScheme();
                    }
                    // The inner lambda shares this instance's provider, so the button rows stay
                    // the same inside the theme.
                    PinPadProviderV2Content content = new PinPadProviderV2Content((byte) 1);
                    content.provider = pinPadProviderV2;
                    MaterialThemeKt.MaterialTheme(colorScheme, null, null, null, ComposableLambdaKt.rememberComposableLambda(443643224, content, composer), composer, 24576, 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                PinPadProviderV2 pinPadProviderV22 = provider;
                GapComposer composer2 = (GapComposer) obj;
                int changed2 = (Integer) obj2;
                if ((changed2 & 3) != 2) {
                    z = true;
                }
                if (composer2.shouldExecute(changed2 & 1, z)) {
                    // Wraps the NumPad call in a replace group with a fixed key, which end(false)
                    // closes.
                    composer2.startReplaceGroup(960973589);
                    NumPadKt.NumPad(null, pinPadProviderV22.pinPadButtonRows, composer2, 0);
                    composer2.end(false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * 0 selects the themed wrapper. Any other value selects the NumPad body.
     */
    private final byte classId;

    public PinPadProviderV2Content(byte classId) {
        this.classId = classId;
    }
}
