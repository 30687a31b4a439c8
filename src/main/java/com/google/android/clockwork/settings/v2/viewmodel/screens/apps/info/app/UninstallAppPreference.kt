/*
 * Builds the single action button on an app's info screen, which uninstalls, removes updates from,
 * disables or enables the app depending on its ApplicationInfo flags. The companion's create reads
 * the package name, PackageManager, DevicePolicyManager and navigator from the PreferenceContext
 * and picks one InitializationInfo. From that choice it derives the button's label, its enabled
 * state and its confirmation dialog. Confirming the dialog first asks whether an admin blocks
 * uninstall for the current user, and otherwise runs the chosen action, whose enabled variants end
 * by navigating back to the APP_INFO route. The lateinit fields are filled only inside create, so
 * an instance built any other way throws on first use.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app

import android.app.Application
import android.app.PendingIntent
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.SystemProperties
import android.os.UserHandle
import android.text.TextUtils
import androidx.annotation.StringRes
import com.android.settingslib.RestrictedLockUtils
import com.android.settingslib.RestrictedLockUtilsInternal
import com.android.settingslib.Utils
import com.android.settingslib.applications.ApplicationsState
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.DeviceAdminAdd
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction

/** Preference for uninstalling, disabling, or enabling an app. */
class UninstallAppPreference : ButtonPreference() {

  /**
   * Assigned only by create; reading any of these three before then throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var key: String
  override lateinit var clickBehavior: ButtonClickBehavior
  override lateinit var initialState: ButtonItemAdapter.ButtonUiState

  private lateinit var packageName: String
  private lateinit var pm: PackageManager
  /**
   * Nullable because getSystemService may return null; the uninstall action tests it before asking
   * about active admins.
   */
  private var dpm: DevicePolicyManager? = null
  private lateinit var navigator: Navigator
  /**
   * Holds the branch picked in create; the confirm action reads it at click time, so OK runs the
   * same operation the label names.
   */
  private lateinit var initializationInfo: InitializationInfo
  private lateinit var application: Application

  /**
   * Reads application, so create must have run first; both listed restrictions are checked against
   * the app's context.
   */
  override fun getRestrictionConfig(): RestrictionConfig? =
      RestrictionConfig(
        context = application,
        restrictionsToCheck = listOf(Restriction.NO_CONTROL_APPS, Restriction.NO_UNINSTALL_APPS),
      )

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference =
      UninstallAppPreference().apply {
        application = context.application
        val screenArguments = context.screenArguments
        val packageName = screenArguments.packageNameOrThrow()
        navigator = context.navigator
        val packageManager = context.application.packageManager

        // May be null; only the uninstall branch uses it, and only after a null check.
        val dpm = context.application.getSystemService(DevicePolicyManager::class.java)

        this.pm = packageManager
        this.dpm = dpm
        this.packageName = packageName

        // Collected once and passed to both isDisableAllowed calls below.
        val homeActivities = homeActivities(packageManager)
        val app =
          appFromPackageName(
            applicationContext = application,
            pm = packageManager,
            packageName = packageName,
          )
        // With flags 0 both lookups throw NameNotFoundException for a package that is not
        // installed, so create fails before any state is chosen.
        val packageInfo = packageInfo(manager = packageManager, packageName = packageName)
        // Branch order matters: a non-system app always gets uninstall, even if disabled; an
        // updated system app always gets remove-updates, enabled or not; only an un-updated system
        // app reaches the disable or enable branches. Example: FLAG_SYSTEM set, no update flag,
        // info.enabled false gives the enable button.
        initializationInfo =
          when {
            app.isUninstallable -> {
              InitializationInfo(
                labelRes = R.string.app_label_uninstall,
                dialogTitleRes = R.string.app_alert_title_uninstall,
                dialogMessageRes = null,
                isEnabled = true,
              ) {
                // Apps with an active device admin are sent to the device admin screen first.
                if (dpm != null && dpm.packageHasActiveAdmins(packageName)) {
                  // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                  // Application context, not from an Activity.
                  val intent = Intent(application, DeviceAdminAdd::class.java)
                  intent.putExtra("android.app.extra.DEVICE_ADMIN_PACKAGE_NAME", packageName)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  application.startActivity(intent)
                } else {
                  // The PendingIntent wraps an empty, immutable broadcast with request code 0, so
                  // the installer has a status receiver to send to.
                  pm.packageInstaller.uninstall(
                    packageName,
                    PendingIntent.getBroadcast(
                        application,
                        0,
                        Intent(),
                        PendingIntent.FLAG_IMMUTABLE,
                      )
                      .intentSender,
                  )
                }
                // Runs after either path, including when the device admin screen was just
                // launched.
                navigator.navigateBackToRoute("APP_INFO")
              }
            }
            // Uses the same packageInstaller.uninstall call as the first branch; the label and
            // dialog describe it as removing updates.
            app.isUpdatedSystemApp -> {
              if (isDisableAllowed(application, packageManager, packageName, packageInfo, homeActivities)) {
                InitializationInfo(
                  labelRes = R.string.app_label_remove_upgrades,
                  dialogTitleRes = R.string.app_alert_title_remove_upgrades,
                  dialogMessageRes = null,
                  isEnabled = true,
                ) {
                  pm.packageInstaller.uninstall(
                    packageName,
                    PendingIntent.getBroadcast(
                        application,
                        0,
                        Intent(),
                        PendingIntent.FLAG_IMMUTABLE,
                      )
                      .intentSender,
                  )
                  navigator.navigateBackToRoute("APP_INFO")
                }
              } else {
                // Keeps the same label but disables the button with a no-op action, so the user
                // sees the option that is blocked.
                InitializationInfo(
                  labelRes = R.string.app_label_remove_upgrades,
                  dialogTitleRes = R.string.app_alert_title_remove_upgrades,
                  dialogMessageRes = null,
                  isEnabled = false,
                ) {}
              }
            }
            app.isEnabled -> {
              if (isDisableAllowed(application, packageManager, packageName, packageInfo, homeActivities)) {
                InitializationInfo(
                  labelRes = R.string.app_label_disable,
                  dialogTitleRes = R.string.app_alert_title_disable,
                  dialogMessageRes = R.string.app_alert_summary_disable,
                  isEnabled = true,
                ) {
                  // DISABLED_USER records the app as disabled by the user; flags 0 adds no extra
                  // behavior.
                  pm.setApplicationEnabledSetting(
                    packageName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER,
                    /* flags= */ 0,
                  )
                  navigator.navigateBackToRoute("APP_INFO")
                }
              } else {
                InitializationInfo(
                  labelRes = R.string.app_label_disable,
                  dialogTitleRes = R.string.app_alert_title_disable,
                  dialogMessageRes = R.string.app_alert_summary_disable,
                  isEnabled = false,
                ) {}
              }
            }
            else -> {
              InitializationInfo(
                labelRes = R.string.app_label_enable,
                dialogTitleRes = R.string.app_alert_title_enable,
                dialogMessageRes = null,
                isEnabled = true,
              ) {
                // DEFAULT returns the app to its manifest-declared enabled state rather than
                // forcing it on.
                pm.setApplicationEnabledSetting(
                  packageName,
                  PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                  /* flags= */ 0,
                )
                navigator.navigateBackToRoute("APP_INFO")
              }
            }
          }
        key = PrefKeys.APP_INFO_DETAILS_UNINSTALL.key
        initialState =
          ButtonItemAdapter.ButtonUiState(
            title = StringResourceProvider.FromResource(initializationInfo.labelRes, emptyList()),
            isEnabled = initializationInfo.isEnabled,
          )
        // Every branch, including the disabled ones, gets a confirmation dialog, but a disabled
        // button's action is empty.
        clickBehavior =
          ButtonClickBehavior.ShowConfirmationDialog().apply {
            adapter =
              ConfirmationDialogAdapter(
                "APP_INFO_DETAILS_UNINSTALL",
                StringResourceProvider.FromResource(initializationInfo.dialogTitleRes, emptyList()),
                initializationInfo.dialogMessageRes?.let {
                  StringResourceProvider.FromResource(it, emptyList())
                } ?: StringResourceProvider.FromString(""),
              )
            // The uninstall block is checked on each confirmation for the current user, including
            // for disable and enable. When an admin is found, the support details are shown, and
            // neither the action nor the navigation back runs.
            confirmAction = {
              val user = UserHandle.myUserId()
              val admin =
                RestrictedLockUtilsInternal.checkIfUninstallBlocked(user, application, packageName)
              if (admin != null) {
                RestrictedLockUtils.sendShowAdminSupportDetailsIntent(application, admin)
              } else {
                initializationInfo.action()
              }
            }
          }
      }

    // Wraps the ApplicationInfo in an AppEntry with id 0 so the flag extensions below can read its
    // info field.
    @Suppress("DEPRECATION")
    private fun appFromPackageName(
      applicationContext: Application,
      pm: PackageManager,
      packageName: String,
    ): ApplicationsState.AppEntry {
      val appInfo = pm.getApplicationInfo(packageName)
      return ApplicationsState.AppEntry(applicationContext, appInfo, 0)
    }

    // Returns a non-null PackageInfo; isDisableAllowed still accepts null and treats it as not
    // platform-signed.
    private fun packageInfo(manager: PackageManager, packageName: String) =
      manager.getPackageInfo(packageName)

    // getHomeActivities fills the passed list in place, so the list is returned rather than the
    // call's result.
    private fun homeActivities(pm: PackageManager): ArrayList<ResolveInfo> {
      val homeActivities = ArrayList<ResolveInfo>()
      pm.getHomeActivities(homeActivities)
      return homeActivities
    }

    // True when FLAG_SYSTEM is clear. For example, flags with FLAG_SYSTEM set make this false,
    // even when FLAG_UPDATED_SYSTEM_APP is also set.
    @Suppress("DEPRECATION")
    private val ApplicationsState.AppEntry.isUninstallable
      get() = (info.flags and ApplicationInfo.FLAG_SYSTEM) == 0

    // Checked only after isUninstallable fails, so in practice it marks a system app that has an
    // installed update.
    @Suppress("DEPRECATION")
    private val ApplicationsState.AppEntry.isUpdatedSystemApp
      get() = (info.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0

    // Reflects the ApplicationInfo snapshot taken in create; it is not refreshed while the screen
    // is shown.
    @Suppress("DEPRECATION")
    private val ApplicationsState.AppEntry.isEnabled
      get() = info.enabled

    /** Disabling is never allowed in retail (demo) mode. */
    @Suppress("DEPRECATION")
    fun isDisableAllowed(
      context: Context,
      pm: PackageManager,
      packageName: String,
      packageInfo: PackageInfo?,
      homeActivities: ArrayList<ResolveInfo>,
    ): Boolean =
      if (SystemProperties.get("ro.bootmode") == "retail") {
        // Outside retail mode, the result is true only if the package is none of: a home activity,
        // an ACTION_ASSIST handler, an entry in cannot_disable_package, platform-signed, or
        // essential. The checks run in that order, and the first failure short-circuits the rest.
        false
      } else {
        // Don't allow disabling the default home app.
        homeActivities.all { !TextUtils.equals(packageName, it.activityInfo.packageName) } &&
          // A different way to specify home.
          pm
            .queryIntentActivities(
              Intent(Intent.ACTION_ASSIST).addCategory(Intent.CATEGORY_DEFAULT),
              0,
            )
            .all { !TextUtils.equals(packageName, it.activityInfo.packageName) } &&
          // Don't allow additional specifically protected packages.
          context.resources
            .getStringArray(com.google.android.apps.wearable.settings.R.array.cannot_disable_package)
            .all { !TextUtils.equals(packageName, it) } &&
          // Don't allow disabling anything signed with the platform key
          !(packageInfo?.applicationInfo?.isSignedWithPlatformKey ?: false) &&
          // Don't allow disabling essential packages.
          !Utils.isEssentialPackage(context.resources, pm, packageName)
      }

    // A one-argument extension, so it does not clash with the two-argument member it delegates to.
    @Suppress("DEPRECATION")
    private fun PackageManager.getPackageInfo(packageName: String): PackageInfo {
      // Flags 0 requests no optional sections, such as activities or signatures; applicationInfo
      // is still populated for the platform-key check.
      return getPackageInfo(packageName, /* flags= */ 0)
    }

    @Suppress("DEPRECATION")
    private fun PackageManager.getApplicationInfo(packageName: String): ApplicationInfo {
      // Flags 0 is enough here because only flags and enabled are read from the result.
      return getApplicationInfo(packageName, /* flags= */ 0)
    }
  }

  /**
   * Helper class to deduplicate the uninstall, disable, enable preference initialization.
   *
   * @param labelRes the resource of the label to set in the button.
   * @param dialogTitleRes the resource of the title to set in the confirmation dialog.
   * @param dialogMessageRes the resource of the message to set in the confirmation dialog.
   * @param action the action of clicking the "positive" (or "OK") button in the confirmation
   *   dialog.
   * @param isEnabled whether the button is enabled or disabled.
   */
  private data class InitializationInfo(
    @StringRes val labelRes: Int,
    @StringRes val dialogTitleRes: Int,
    @StringRes val dialogMessageRes: Int?,
    val isEnabled: Boolean,
    val action: () -> Unit,
  )
}
