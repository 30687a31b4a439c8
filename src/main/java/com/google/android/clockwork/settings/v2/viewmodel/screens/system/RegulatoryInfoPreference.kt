/*
 * Builds the regulatory-information button and works out, once at creation, which Intent it will
 * launch. It first tries a component name from a string resource. If that is empty, it takes the
 * first existing file from RegulatoryInformationActivity.REGULATORY_INFO_PATHS, each formatted
 * with an optional SKU suffix, and targets that activity with the path as an extra. Whichever
 * intent is found gets FLAG_ACTIVITY_NEW_TASK. If none is found, the button starts disabled and a
 * click does nothing.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.SystemProperties
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.RegulatoryInformationActivity
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.PerformAction
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.DefaultFileHelper
import java.io.File
import java.util.Locale

class RegulatoryInfoPreference : ButtonPreference() {

  public companion object : PreferenceFactory {

    override fun create(context: PreferenceContext): ItemPreference {
      val navigator = context.navigator
      val fileHelper = DefaultFileHelper()

      return RegulatoryInfoPreference().apply {
        application = context.application
        this.navigator = navigator
        this.fileHelper = fileHelper
        key = PrefKeys.REGULATORY_INFO_PREFERENCE.key

        regulatoryIntent =
          (run {
            // Prefer the component name provided by a config, if present
            val componentName = application.getString(R.string.config_regulatoryInfoComponentName)
            // An empty resource value means no configured component. Any non-empty value yields an
            // Intent and ends the search, so the file fallback is not tried.
            if (componentName.isNotEmpty()) {
              Intent().apply { component = ComponentName.unflattenFromString(componentName) }
            } else {
              null
            }
          } ?: run {
            // Fallback to known paths
            val variant =
              SystemProperties.get("ro.boot.hardware.sku", "").takeIf { it.isNotEmpty() }?.let {
                // For example, the SKU "ABC1" becomes "_abc1", and a missing or empty property
                // gives "". Locale.ROOT keeps the lowercasing the same whatever the device locale.
                sku ->
                "_${sku.lowercase(Locale.ROOT)}"
              } ?: ""

            // Each path is used as a format pattern with the suffix as its argument. Paths are
            // checked in list order, the first one that exists wins, and File.exists touches the
            // disk during create.
            RegulatoryInformationActivity.REGULATORY_INFO_PATHS
              .map { path -> String.format(path, variant) }
              .firstOrNull { filePath -> File(filePath).exists() }
              ?.let { filePath ->
                Intent().apply {
                  component =
                    ComponentName(
                      application.packageName,
                      RegulatoryInformationActivity::class.java.name,
                    )
                  // The chosen path is passed under the "filePath" extra key, so whatever reads
                  // this intent must use the same key.
                  putExtra("filePath", filePath)
                }
              }
          })
            ?.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }

        // This depends on regulatoryIntent having been assigned above. A null intent gives a
        // disabled button.
        initialState =
          ButtonUiState(
            title =
              StringResourceProvider.FromResource(R.string.info_label_regulator_information),
            isEnabled = regulatoryIntent != null,
          )

        // The lambda reads regulatoryIntent at click time rather than capturing it now. A null
        // value makes the click a no-op.
        clickBehavior =
          PerformAction(
            action = { regulatoryIntent?.let { navigator.launchIntent(it) } }
          )
      }
    }
  }

  lateinit var application: Application
  lateinit var navigator: Navigator
  lateinit var fileHelper: DefaultFileHelper
  /**
   * Null means neither the configured component nor any regulatory file was found.
   */
  var regulatoryIntent: Intent? = null
  override lateinit var key: String
  override lateinit var clickBehavior: PerformAction
  override lateinit var initialState: ButtonUiState
}
