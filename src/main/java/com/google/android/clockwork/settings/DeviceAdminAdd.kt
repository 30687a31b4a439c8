package com.google.android.clockwork.settings

import android.app.Activity
import android.app.AlertDialog
import android.app.admin.DevicePolicyManager
import android.os.Bundle

/**
 * Deactivates the device admins of the package in "android.app.extra.DEVICE_ADMIN_PACKAGE_NAME",
 * after the user confirms, so the app can then be uninstalled. Finishes at once when the package
 * has no active admin.
 */
class DeviceAdminAdd : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val packageName = intent.getStringExtra("android.app.extra.DEVICE_ADMIN_PACKAGE_NAME")
    val dpm = getSystemService(DevicePolicyManager::class.java)
    val admins = dpm?.activeAdmins.orEmpty().filter { it.packageName == packageName }
    if (admins.isEmpty()) {
      finish()
      return
    }
    AlertDialog.Builder(this)
      .setMessage(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName!!, 0)))
      .setPositiveButton(android.R.string.ok) { _, _ ->
        admins.forEach { dpm!!.removeActiveAdmin(it) }
        finish()
      }
      .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
      .setOnCancelListener { finish() }
      .show()
  }
}
