/*
 * Keeps a StateFlow list of location settings that system apps inject through services handling
 * the INTERFACE action, and reloads it whenever the broadcast flow started in init emits or
 * refresh is called. loadInjectedServices queries those services and turns each one's XML
 * meta-data into an entry through parseServiceInfo and then parseAttributes. It publishes the list
 * at once, with a loading summary and enabled set to false. It then starts each service with a
 * Messenger whose main-looper Handler rewrites that entry's summary and enabled flag in _services
 * when a reply arrives.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.R
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.UserHandle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Xml
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

private const val dataSource = "LocationServicesDataSource"

/**
 * Used both as the intent action for the service query and as the meta-data name passed to
 * loadXmlMetaData.
 */
private const val INTERFACE = "android.location.SettingInjectorService"

/**
 * Bundle keys read from a service's reply message.
 */
private const val KEY_SUMMARY = "summary"

private const val KEY_ENABLED = "enabled"

/**
 * Extra name under which the reply Messenger is sent to each service.
 */
private const val EXTRA_MESSENGER = "messenger"

/**
 * LocationServicesDataSource reads and parses all
 * injected location settings in the system.
 */
class LocationServicesDataSource(private val application: Application) {
    // Exposes the list of injected location services.
    private val _services = MutableStateFlow<List<InjectedLocationService>>(emptyList())
    /**
     * Holds an empty list until the first load finishes.
     */
    val services: StateFlow<List<InjectedLocationService>> = _services.asStateFlow()

    init {
        // Every emission of the receiver flow triggers a full reload on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            application
                .broadcastReceiverFlow<Any?>(`BroadcastReceiverFlowConfig$InjectedLocationServicesConfig`())
                .collectLatest { loadInjectedServices() }
        }
    }

    /**
     * The list is published in two stages: static entries first, then per-service updates as
     * replies arrive on the main looper.
     */
    fun loadInjectedServices() {
        val packageManager: PackageManager = application.packageManager
        val intent = Intent(INTERFACE)
        // The same user is used for the query and for startServiceAsUser, so both target one
        // profile.
        val user: UserHandle = UserHandle.of(UserHandle.myUserId())

        val serviceList: Iterable<ResolveInfo> =
            packageManager
                .queryIntentServicesAsUser(
                    intent,
                    PackageManager.GET_META_DATA,
                    user.identifier
                )

        val knownServices:
            MutableList<InjectedLocationService> =
                mutableListOf<InjectedLocationService>()

        // A parse exception from one service is logged and skipped, and a null result is also
        // dropped, so one bad package does not lose the others.
        serviceList.forEach {
            var service: InjectedLocationService? = null

            try {
                service = parseServiceInfo(it, packageManager)
            } catch (e: Exception) {
                Log.w(dataSource, "Unable to load service info $it", e)
            }

            if (service != null) {
                knownServices.add(service)
            }
        }

        // At this point every entry still carries the loading summary and enabled = false set in
        // parseAttributes.
        _services.value = knownServices

        // Fetch any dynamic summaries from injected location services
        knownServices.forEach { service ->
            val key = service.key
            // Each service gets its own Handler that captures that service's key, so a reply only
            // updates the matching entry.
            val handler: Handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(message: Message) {
                    val data = message.data
                    if (data != null) {
                        val summary = data.getString(KEY_SUMMARY)
                        // A reply without an enabled value counts as enabled, and one without a
                        // summary sets the summary to null.
                        val enabled = data.getBoolean(KEY_ENABLED, true)
                        // Matching is done by key against the current list, so a reply still lands
                        // after a reload has replaced the list, and it changes nothing if the key
                        // is gone.
                        _services.update { old ->
                            old.map { os ->
                                if (os.key == key) {
                                    InjectedLocationService(
                                        os.key,
                                        os.title,
                                        summary,
                                        enabled,
                                        os.serviceComponent,
                                        os.settingsActivityComponent
                                    )
                                } else {
                                    os
                                }
                            }
                        }
                    }
                }
            }
            val messenger = Messenger(handler)
            val intent =
                Intent()
                    .setComponent(service.serviceComponent)
                    .putExtra(EXTRA_MESSENGER, messenger)

            application.startServiceAsUser(intent, user)
        }
    }

    private fun parseAttributes(
        packageName: String,
        className: String,
        res: Resources,
        attrs: AttributeSet
    ): InjectedLocationService? {
        // The TypedArray is recycled in the finally block, including on the early null return.
        val sa = res.obtainAttributes(attrs, R.styleable.SettingInjectorService)
        try {
            val title = sa.getString(1)
            val settingsActivity =
                sa.getString(2)

            // An entry missing either attribute returns null and is left out of the list.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(settingsActivity)) {
                return null
            }

            val serviceComponent = ComponentName(packageName, className)
            val settingsActivityComponent = ComponentName(packageName, settingsActivity!!)

            // For example, package p and class p.S give the key "p/p.S", which handleMessage
            // matches on.
            val key = serviceComponent.flattenToString()

            return InjectedLocationService(
                key!!,
                title!!,
                application.getString(
                    com.google.android.apps.wearable.settings.R.string.loading_injected_setting_summary
                ),
                false,
                serviceComponent, settingsActivityComponent
            )
        } finally {
            sa.recycle()
        }
    }

    @Throws(Exception::class)
    private fun parseServiceInfo(
        service: ResolveInfo,
        pm: PackageManager
    ): InjectedLocationService? {
        val si = service.serviceInfo
        // Only apps with FLAG_SYSTEM may inject a setting, and any other app's service yields
        // null.
        if ((si.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
            Log.w(
                dataSource,
                "Ignoring non-system app trying to inject setting: $service"
            )
            return null
        }

        // Null when the service declares no meta-data under INTERFACE, which leads to the null
        // return at the end.
        val parser = si.loadXmlMetaData(pm, INTERFACE)

        parser?.use {
            val attrs = Xml.asAttributeSet(parser)

            // Skip ahead to the first start tag
            var type: Int = parser.eventType
            // When no start tag exists, the loop stops at END_DOCUMENT, where parser.name is null,
            // so the check below throws.
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                type = parser.next()
            }

            if (parser.name != "injected-location-setting") {
                // The exception propagates to loadInjectedServices, which logs it and skips this
                // service.
                throw XmlPullParserException(
                    "Meta-data does not start with injected-location-setting tag"
                )
            }

            val res = pm.getResourcesForApplication(si.packageName)
            return parseAttributes(si.packageName, si.name, res, attrs)
        }
        return null
    }

    fun refresh() {
        // Reloads on an IO thread without waiting for a broadcast.
        CoroutineScope(Dispatchers.IO).launch { loadInjectedServices() }
    }

}
