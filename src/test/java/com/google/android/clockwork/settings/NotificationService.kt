package com.google.android.clockwork.settings

import android.app.INotificationManager
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ParceledListSlice
import android.os.ServiceManager
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.util.ReflectionHelpers

/**
 * The notification service ("notification") as a device has it: the channel and channel-group calls for a package
 * answer that package's own channels, those it created through NotificationManager, and none for another package.
 * Under the host only the app's own code runs, and Robolectric's NotificationManager holds what it created: the
 * app's channels. Each package's notifications are on until turned off. Every other call goes to the host's own service.
 */
object NotificationService {
  @JvmStatic
  fun wrapping(context: Context): INotificationManager {
    val host = INotificationManager.Stub.asInterface(ServiceManager.getService("notification"))
    val manager = context.getSystemService(NotificationManager::class.java)!!
    val enabled = mutableMapOf<String, Boolean>()
    return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotificationManager::class.java)) { _, m, args ->
      // The package is the first argument, but for one group lookup the second (after the group's id).
      val own = context.packageName == args?.get(if (m.name == "getNotificationChannelGroupForPackage") 1 else 0)
      // Copies, as a service's answers are: the app changes a channel only through the update call.
      val channels = if (own) manager.notificationChannels.map { it.copy() } else emptyList()
      val groups = if (own) manager.notificationChannelGroups else emptyList()
      when (m.name) {
        "getNotificationChannelsForPackage" -> ParceledListSlice(channels)
        "getNotificationChannelForPackage" -> channels.find { it.id == args[2] }
        "onlyHasDefaultChannel" -> channels.map { it.id } == listOf(NotificationChannel.DEFAULT_CHANNEL_ID)
        "getNotificationChannelGroupForPackage" -> groups.find { it.id == args[0] }
        // Each group with its channels, and the channels in no group under an unnamed one; empty groups left out.
        "getNotificationChannelGroupsForPackage" -> ParceledListSlice(
          (groups + NotificationChannelGroup(null, null))
            .map { g -> g.clone().apply { setChannels(channels.filter { it.group == g.id }) } }
            .filter { it.channels.isNotEmpty() }
        )
        "areNotificationsEnabledForPackage" -> enabled[args[0]] ?: true
        "setNotificationsEnabledForPackage" -> { enabled[args[0] as String] = args[2] as Boolean; null }
        "updateNotificationChannelForPackage" -> {
          val channel = args[2] as NotificationChannel
          if (own) ReflectionHelpers.getStaticField<MutableMap<String, NotificationChannel>>(
            ShadowNotificationManager::class.java, "notificationChannels")[channel.id] = channel
          null
        }
        else -> m.invoke(host, *args.orEmpty())
      }
    } as INotificationManager
  }
}
