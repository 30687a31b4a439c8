/*
 * Looks up the watch's wearable Resources, letting a test override replace that lookup.
 */
@file:JvmName("WearResourceWrapperKt")

package com.google.android.clockwork.settings.v2.viewmodel.common

import android.content.Context
import android.content.res.Resources
import com.android.clockwork.common.WearResourceUtil

fun Context.getWearResourcesOrNull(): Resources? {
  val resourcesForTesting = WearResourceWrapper.resourcesForTesting
  // WearResourceUtil is asked only when no test override is set.
  return resourcesForTesting ?: WearResourceUtil.getWearableResources(this)
}
