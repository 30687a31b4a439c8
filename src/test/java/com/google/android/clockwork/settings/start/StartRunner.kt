package com.google.android.clockwork.settings.start

import android.app.Application
import android.app.INotificationManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.credentials.ICredentialManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.BatteryManager
import android.permission.IPermissionChecker
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.clockwork.modes.IModeManager
import com.android.clockwork.modes.ModeManagerService
import com.google.android.clockwork.settings.NotificationService
import com.google.android.clockwork.settings.ShadowCdm
import com.google.android.clockwork.settings.ShadowPackageService
import com.google.android.clockwork.settings.SystemServiceCalls
import com.google.android.clockwork.settings.keyguard.FakeLockSettings
import com.google.android.clockwork.settings.passwords.CredentialService
import com.google.android.wearable.healthservices.ProfileInfoProvider
import com.google.android.wearable.setup.SetupContentProvider
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowServiceManager

/**
 * The README's start command: the host's part only, like a device's launcher, `am` and `content`.
 * With no `start.*` property it starts the launcher activity. `start.action`, `start.component`
 * (`package/class`), `start.data` and `start.extras` (`key=value,...`) build an intent that
 * `start.kind` (`activity`, `broadcast`, `service`) delivers; `start.kind=content` queries
 * `start.data`. `start.settings` (`system:key=value,global:key=value`) sets device settings first, as
 * `adb shell settings put` does; `start.battery` (`57`, or `57,ac` plugged in) is the battery's level.
 * Prints the texts on screen and writes the screen to `start.png`.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-notouch", shadows = [ShadowCdm::class, ShadowPackageService::class])
class StartRunner {
  @get:Rule val compose = createEmptyComposeRule()
  @get:Rule val services = SystemServiceCalls()

  private val context = ApplicationProvider.getApplicationContext<Application>()

  @Test
  fun start() {
    // A device always has a Do Not Disturb policy; the host's notification service starts without.
    // The settings app holds notification policy access on a device.
    shadowOf(context.getSystemService(NotificationManager::class.java)).apply {
      setConsolidatedNotificationPolicy(NotificationManager.Policy(0, 0, 0))
      setNotificationPolicyAccessGranted(true)
    }
    // A watch grants its settings app the permissions that its manifest requests.
    val requested = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
    shadowOf(context).grantPermissions(*requested!!)
    // The lock settings service (the tests' own) keeps the credential the app sets; a bare device has no lock.
    FakeLockSettings.install(services, null)
    // The notification service answers a package's own channels, those it created.
    services.put("notification", INotificationManager::class.java, NotificationService.wrapping(context))
    // The watch's mode manager service, which owns each mode's zen rule.
    ShadowServiceManager.addBinderService("ModeManager", IModeManager::class.java, ModeManagerService(context))
    // The credential service: the installed credential provider services, the enabled and primary ones set.
    services.put("credential", ICredentialManager::class.java, CredentialService(context).binder)
    // A device always has a battery: `start.battery` is the level, `57` or `57,ac` (plugged); full
    // and unplugged when absent.
    val battery = System.getProperty("start.battery", "100").split(',')
    val level = battery[0].trim().toInt()
    val plugged = if (battery.size > 1) BatteryManager.BATTERY_PLUGGED_AC else 0
    context.sendStickyBroadcast(
      Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
    )
    // BatteryManager's capacity and charging state say the same.
    shadowOf(context.getSystemService(BatteryManager::class.java)).apply {
      setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)
      setIsCharging(plugged != 0)
    }
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    // The watch's own settings provider (another app's), as the device has it.
    org.robolectric.Robolectric.setupContentProvider(
      com.google.android.wearable.pixel.settingsprovider.PixelSettingsProvider::class.java,
      com.google.android.wearable.pixel.settingsprovider.PixelSettingsProvider.AUTHORITY,
    )
    // The other apps' providers the app reads: health services' profile, the setup app's.
    org.robolectric.Robolectric.setupContentProvider(ProfileInfoProvider::class.java, "com.google.android.wearable.healthservices")
    org.robolectric.Robolectric.setupContentProvider(SetupContentProvider::class.java, "com.google.android.wearable.setup")
    // The setup wizard app, with the activity that a phone switch enables and starts.
    shadowOf(context.packageManager).addActivityIfNotPresent(
      ComponentName("com.google.android.wearable.setupwizard", "com.google.android.wearable.setupwizard.core.SetupWizardActivity")
    )
    System.getProperty("start.settings")?.split(',')?.filter { ':' in it && '=' in it }?.forEach {
      val (table, keyValue) = it.split(':', limit = 2)
      val (key, value) = keyValue.split('=', limit = 2)
      when (table) {
        "global" -> Settings.Global.putString(context.contentResolver, key, value)
        "secure" -> Settings.Secure.putString(context.contentResolver, key, value)
        else -> Settings.System.putString(context.contentResolver, key, value)
      }
    }
    val kind = System.getProperty("start.kind", "activity")
    if (kind == "content") {
      // `content` runs as the shell, which holds every permission; the host has no checker service.
      ShadowServiceManager.addBinderService(
        "permission_checker",
        IPermissionChecker::class.java,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPermissionChecker::class.java)) { _, _, _ ->
          IPermissionChecker.PERMISSION_GRANTED
        } as IPermissionChecker,
      )
      context.contentResolver.query(Uri.parse(System.getProperty("start.data")), null, null, null, null).use { c ->
        println(c?.columnNames?.joinToString(" | ") ?: "(no provider)")
        while (c != null && c.moveToNext()) println((0 until c.columnCount).joinToString(" | ") { c.getString(it) ?: "null" })
      }
      return
    }
    val intent = intent()
    when (kind) {
      "broadcast" -> context.sendBroadcast(intent).also { println("broadcast sent: $intent") }
      "service" -> println("service: ${context.startService(intent)}")
      else -> {
        var decor: View? = null
        ActivityScenario.launch<android.app.Activity>(intent).onActivity { decor = it.window.decorView }
        show(decor!!)
      }
    }
    shadowOf(android.os.Looper.getMainLooper()).idle()
  }

  private fun intent(): Intent {
    val action = System.getProperty("start.action")
    val component = System.getProperty("start.component")
    val intent =
      if (action == null && component == null) {
        context.packageManager.getLaunchIntentForPackage(context.packageName)!!
      } else {
        Intent(action)
      }
    component?.let { intent.component = ComponentName.unflattenFromString(it) }
    System.getProperty("start.data")?.let { intent.data = Uri.parse(it) }
    System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
      intent.putExtra(it.substringBefore('='), it.substringAfter('='))
    }
    return intent
  }

  private fun show(decor: View) {
    compose.waitForIdle()
    val texts = mutableListOf<String>()
    // Every window (the activity's, then any dialog's) in order, as the screen draws them.
    val windows = WindowManagerGlobal.getInstance()
    val roots = windows.viewRootNames.mapNotNull { windows.getRootView(it) }
    roots.forEach { collectViewTexts(it, texts) }
    // A screen of views alone (a legacy list) has no Compose hierarchy to read.
    runCatching { compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes() }
      .getOrDefault(emptyList()).forEach { collect(it, texts) }
    texts.forEach(::println)
    // Every window (the activity's, then any dialog's) is drawn in order onto one screen.
    val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    roots.forEach { it.draw(canvas) }
    val file = File(System.getProperty("start.png", "target/start.png")).absoluteFile
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screen: $file")
  }

  private fun collectViewTexts(view: View, out: MutableList<String>) {
    if (view is TextView && view.isShown && view.text.isNotEmpty()) out += view.text.toString()
    if (view is ViewGroup) (0 until view.childCount).forEach { collectViewTexts(view.getChildAt(it), out) }
  }

  private fun collect(node: SemanticsNode, out: MutableList<String>) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
    node.children.forEach { collect(it, out) }
  }
}
