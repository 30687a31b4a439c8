package com.google.android.clockwork.settings.v2.viewmodel.common

import android.app.AppOpsManager
import android.content.pm.PackageInfo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

/**
 * Helper class repository for communicating with AppOps for a specific package.
 *
 * @param appOpsManager AppOps manager.
 * @param packageInfo Package info of app to be granted permission.
 */
abstract class AppOpsRepo(
  @JvmField val appOpsManager: AppOpsManager,
  @JvmField val packageInfo: PackageInfo,
  @JvmField val permission: String,
  @JvmField val appOp: String,
) {
  /** Whether the app has [permission] declared in its manifest. */
  fun isPermissionDeclared(): Boolean {
    return packageInfo.requestedPermissions?.contains(permission) ?: false
  }

  /**
   * Whether the app has been granted [appOp].
   *
   * A default mode falls back to [isPermissionGrantedByDefault].
   */
  fun isPermissionGranted(): Boolean {
    // Without applicationInfo there is no uid to check, so this counts as not granted.
    val appInfo = packageInfo.applicationInfo ?: return false
    val mode =
      appOpsManager.unsafeCheckOpNoThrow(appOp, appInfo.uid, packageInfo.packageName)
    // Every mode other than these two, such as MODE_ERRORED or MODE_IGNORED, counts as not
    // granted.
    return when (mode) {
      AppOpsManager.MODE_ALLOWED -> true
      AppOpsManager.MODE_DEFAULT -> isPermissionGrantedByDefault()
      else -> false
    }
  }

  abstract fun isPermissionGrantedByDefault(): Boolean
  /** Whether the app's [appOp] is granted, updated on every change of the op. */
  fun observePermissionGranted(): Flow<Boolean> =
    callbackFlow {
        // The listener may report other ops or packages, so only matching ones re-check.
        val listener = AppOpsManager.OnOpChangedListener { op, pkg ->
          if (op == appOp && pkg == packageInfo.packageName) {
            trySend(isPermissionGranted())
          }
        }
        // The current value is emitted first, and distinctUntilChanged drops callbacks whose
        // result did not change.
        appOpsManager.startWatchingMode(
          appOp,
          packageInfo.packageName,
          AppOpsManager.WATCH_FOREGROUND_CHANGES,
          listener,
        )
        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose { appOpsManager.stopWatchingMode(listener) }
      }
      .onStart { emit(isPermissionGranted()) }
      .distinctUntilChanged()

  /** Set the app's [appOp] to allowed or errored. */
  fun setPermissionGranted(granted: Boolean) {
    // Without applicationInfo there is no uid, so nothing is written.
    packageInfo.applicationInfo?.let { appInfo ->
      appOpsManager.setMode(
        appOp,
        appInfo.uid,
        packageInfo.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED,
      )
    }
  }
}
