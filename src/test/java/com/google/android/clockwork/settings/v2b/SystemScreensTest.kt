package com.google.android.clockwork.settings.v2b

import android.content.Intent
import android.os.IPowerManager
import android.os.ServiceManager
import android.provider.Settings
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class SystemScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = V2bRoutes.context

  @Test
  fun restartAsksFirstThenRebootsThroughThePowerService() {
    val calls = mutableListOf<String>()
    val power =
      Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPowerManager::class.java)) { _, method, args ->
        calls += method.name + (args?.toList() ?: emptyList<Any?>())
        if (method.returnType == java.lang.Boolean.TYPE) false else null
      } as IPowerManager
    val original = IPowerManager.Stub.asInterface(ServiceManager.getService(Context_POWER))
    ShadowServiceManager.addBinderService(Context_POWER, IPowerManager::class.java, power)
    try {
      V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
      compose.onNodeWithText("System").performClick()
      compose.onNodeWithText("Restart").performClick()
      compose.onNodeWithText("Are you sure?").assertExists()
      compose.onNodeWithContentDescription("Confirm").performClick()
      compose.waitForIdle()
    } finally {
      // The service table outlives the test.
      ShadowServiceManager.addBinderService(Context_POWER, IPowerManager::class.java, original)
    }
    assertEquals(listOf("reboot[false, userrequested, false]"), calls.filter { it.startsWith("reboot") })
  }

  private companion object {
    const val Context_POWER = "power"
  }
}
