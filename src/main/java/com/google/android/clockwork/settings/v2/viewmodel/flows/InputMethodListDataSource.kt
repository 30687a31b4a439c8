/*
 * Keeps a shared flow of the enabled input methods. Each change to the secure setting triggers a
 * reload on the IO dispatcher, and the latest list is replayed to every new collector. Each entry
 * carries an intent: it points to the method's own settings activity, or to its app details screen
 * when the method names no settings activity.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.google.android.clockwork.settings.v2.viewmodel.common.StringSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * The enabled input methods, read again from InputMethodManager each time the secure
 * enabled_input_methods setting changes.
 */
internal class InputMethodListDataSource(
  private val application: Application,
  scope: CoroutineScope,
) {
  private val enabledInputMethodsSetting =
    application.contentResolver.settings.let {
      // The empty default is never inspected, because only the change notifications drive the
      // reload.
      StringSetting(it.contentResolver, it.secure.scope, Settings.Secure.ENABLED_INPUT_METHODS, "")
    }

  /**
   * Eagerly starts collecting as soon as the scope runs, before any subscriber arrives; replay 1
   * hands the last list to collectors that join later.
   */
  val enabledInputMethods: Flow<List<EnabledInputMethod>> =
    enabledInputMethodsSetting
      .observe()
      .map { loadEnabledInputMethods() }
      .flowOn(Dispatchers.IO)
      .shareIn(scope, SharingStarted.Eagerly, replay = 1)

  private fun loadEnabledInputMethods(): List<EnabledInputMethod> {
    val packageManager = application.packageManager
    // Without the service the list is empty instead of failing.
    val imm = application.getSystemService(InputMethodManager::class.java) ?: return emptyList()
    return imm.enabledInputMethodList.map { info ->
      val settingsActivity = info.settingsActivity
      val settingsIntent =
        if (settingsActivity != null) {
          Intent(Intent.ACTION_MAIN).setClassName(info.packageName, settingsActivity)
        } else {
          Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", info.packageName, null),
          )
        }
      // The summary is always null here; the flag is added to either kind of intent.
      EnabledInputMethod(
        id = info.id,
        label = info.loadLabel(packageManager).toString(),
        summary = null,
        icon = info.loadIcon(packageManager),
        settingsIntent = settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
      )
    }
  }
}
