/*
 * Returns the override from SettingsResourceWrapper when one is set, and otherwise the context's
 * own Resources.
 */
@file:JvmName("SettingsResourceWrapperKt")

package com.google.android.clockwork.settings.v2.viewmodel.common

import android.content.Context
import android.content.res.Resources

fun Context.getSettingsResources(): Resources {
    val resources = SettingsResourceWrapper.resourcesForTesting
    return resources ?: this.resources
}

val Context.settingsResources: Resources
    @JvmName("settingsResources")
    get() = getSettingsResources()
