package com.google.android.clockwork.settings.v2.ui.navigation;

import android.util.Log;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.google.android.clockwork.settings.ingestion.SensorsListData;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health.CalibratePreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health.CrankLengthPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health.DeviceTypePreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health.DisconnectPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health.ForgetPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health.HealthDeviceScreenViewModel;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health.IdentifierPreference;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health.WheelCircumferencePreference;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$NavDestinationKt {
    public static final ComposableSingletons$NavDestinationKt INSTANCE = new ComposableSingletons$NavDestinationKt();
    /**
     * Content for the health device screen; it needs a macAddress argument.
     */
    public static final ComposableLambdaImpl lambda$899274012 = new ComposableLambdaImpl(899274012, false, new Function3() {
        @Override
        public final Object invoke(Object viewModelContext, Object composer, Object num) {
            invoke((ViewModelContext) viewModelContext, (GapComposer) composer, ((Integer) num).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(final ViewModelContext diViewModel, GapComposer $composer, int $changed) {
            // A missing macAddress throws here, before anything is remembered.
            final String macAddress = ClockworkNavArgsKt.macAddressOrThrow(diViewModel.screenArguments);
            // Non-short-circuit | makes both changed() calls run every time, so the composer
            // checks the same inputs on each pass.
            boolean invalid$iv = $composer.changedInstance(diViewModel) | $composer.changed(macAddress);
            Object it$iv = $composer.rememberedValue();
            // Rebuild the factory on first composition, or when the context or the address
            // changes.
            if (invalid$iv || it$iv == Composer$Companion.Empty) {
                // The factory captures the context and address, so the view model is built for
                // this exact device.
                it$iv = new Function0() {
                    @Override
                    public final Object invoke() {
                        HealthDeviceScreenViewModel viewModel = new HealthDeviceScreenViewModel();
                        viewModel.viewModelContext = diViewModel;
                        viewModel.externalSensor = SensorsListData.getSensorData(macAddress);
                        viewModel.preferenceFactories = CollectionsKt__CollectionsKt.listOf(new PreferenceFactory[]{CalibratePreference.Companion,
                                CrankLengthPreference.Companion, WheelCircumferencePreference.Companion, DisconnectPreference.Companion,
                                ForgetPreference.Companion, DeviceTypePreference.Companion, IdentifierPreference.Companion});
                        Log.d("Aspen.HDScreenVm", "deviceAddress: ".concat(macAddress));
                        return viewModel;
                    }
                };
                // Store the factory so later recompositions reuse it while the inputs stay
                // unchanged.
                $composer.updateRememberedValue(it$iv);
            }
            ClockworkNavRouteCollector$init$$inlined$navRoute$1$1$$ExternalSyntheticOutline0.m((Function0) it$iv, $composer, 0);
        }
    });

    private ComposableSingletons$NavDestinationKt() {
    }
}
