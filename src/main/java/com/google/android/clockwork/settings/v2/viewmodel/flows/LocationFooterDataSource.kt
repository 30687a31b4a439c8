/*
 * Looks up location footer strings on the IO dispatcher by querying the receivers of the footer
 * action and reading a string from each receiver's app resources. Receivers from non-system apps
 * are dropped. So are receivers with no activityInfo, receivers with no footer resource, and
 * strings that fail to load.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The location footer strings that system apps declare on their receivers of
 * [LocationManager.SETTINGS_FOOTER_DISPLAYED_ACTION], in the order the package manager returns them.
 */
class LocationFooterDataSource(private val application: Application) {
  /**
   * A cold flow: each collector runs the query again and receives a single list.
   */
  val footerStrings: Flow<List<String>> =
    flow { emit(loadFooterStrings()) }.flowOn(Dispatchers.IO)

  private fun loadFooterStrings(): List<String> {
    val packageManager = application.packageManager
    val receivers =
      packageManager.queryBroadcastReceivers(
        Intent(LocationManager.SETTINGS_FOOTER_DISPLAYED_ACTION),
        PackageManager.GET_META_DATA,
      )
    return receivers.mapNotNull { info ->
      val receiver = info.activityInfo ?: return@mapNotNull null
      val appInfo = receiver.applicationInfo
      if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) return@mapNotNull null
      // A missing metadata bundle and a missing key both give 0, and 0 is skipped.
      val resId = receiver.metaData?.getInt(LocationManager.METADATA_SETTINGS_FOOTER_STRING) ?: 0
      if (resId == 0) return@mapNotNull null
      try {
        packageManager.getResourcesForApplication(appInfo).getString(resId)
      } catch (e: Exception) {
        Log.w("LocationFooterDataSource", "No footer string in ${appInfo.packageName}", e)
        null
      }
    }
  }
}
