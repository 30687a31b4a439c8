/*
 * Holds a singleton and a static view-model builder for the health device screen. The builder
 * reads a macAddress from the screen arguments and looks up that sensor's data in SensorsListData.
 * It returns a HealthDeviceScreenViewModel wired with the incoming context, that sensor and a
 * fixed list of seven preference factories. Each successful build logs the address.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

import android.util.Log;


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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ComposableSingletons$NavDestinationKt {
    /**
     * Only instance; the private constructor keeps any other from being made.
     */
    public static final ComposableSingletons$NavDestinationKt INSTANCE = new ComposableSingletons$NavDestinationKt();
    /**
     * View model builder of the health device screen (the route's content shows it as a preference
     * list); it needs a macAddress argument.
     */
    public static final Function1<ViewModelContext, Object> lambda$899274012 = new Function1<ViewModelContext, Object>() {
        @Override
        public final Object invoke(final ViewModelContext diViewModel) {
            // A missing macAddress throws here, before the view model is built.
            final String macAddress = ClockworkNavArgsKt.macAddressOrThrow(diViewModel.screenArguments);
            // The view model is built for this exact device.
                        HealthDeviceScreenViewModel viewModel = new HealthDeviceScreenViewModel();
                        // The view model keeps the same context the builder received, including
                        // its screen arguments.
                        viewModel.viewModelContext = diViewModel;
                        // Sensor data is looked up once, at build time, using the address taken
                        // from the arguments.
                        viewModel.externalSensor = SensorsListData.INSTANCE.getSensorData(macAddress);
                        // The view model gets the factories as a list in exactly this order,
                        // calibrate first and identifier last.
                        viewModel.preferenceFactories = CollectionsKt.listOf(new PreferenceFactory[]{CalibratePreference.Companion,
                                CrankLengthPreference.Companion, WheelCircumferencePreference.Companion, DisconnectPreference.Companion,
                                ForgetPreference.Companion, DeviceTypePreference.Companion, IdentifierPreference.Companion});
                        // Logging comes after setup, so this line appears only when the macAddress
                        // lookup succeeded.
                        Log.d("Aspen.HDScreenVm", "deviceAddress: ".concat(macAddress));
                        return viewModel;
        }
    };

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private ComposableSingletons$NavDestinationKt() {
    }
}
