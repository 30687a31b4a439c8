package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.customize

import android.app.Application

/** Gives access to the resources of the Wear services package through the application. */
interface WearServicesResourceWrapper {
    /** Reaches the Wear services package through [application]. */
    class WearServicesResourceWrapperImpl(val application: Application) : WearServicesResourceWrapper

    companion object {
        /** Set by tests to replace the wrapper built from the application. */
        @JvmStatic var resourcesForTesting: WearServicesResourceWrapper? = null
    }
}
