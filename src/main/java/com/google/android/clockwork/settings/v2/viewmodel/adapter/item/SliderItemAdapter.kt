/*
 * Backs one slider row in settings. SliderItemAdapter holds the row's state in a StateFlow. A
 * SliderController built by one of the nested factories applies the user's moves and writes state
 * back through emitUiState. Each factory fills the controller from the Application (system
 * services, resources and system settings) and points it back at the adapter. It then starts a
 * coroutine or volumizer that keeps the row in step with the system. The adapter's key,
 * uiStateFlow and sliderController must be set before they are used, and close passes shutdown on
 * to the controller.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.app.Application
import android.app.NotificationManager
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import androidx.tracing.Trace
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.sound.VolumePreferenceLambda
import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.viewmodel.common.FloatSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import com.google.android.clockwork.settings.v2.viewmodel.config.VibrationDefaults
import com.google.android.clockwork.settings.v2.viewmodel.config.VibratorLevelsMap
import com.google.android.clockwork.settings.v2.viewmodel.extension.transformOptionally
import com.google.android.clockwork.settings.v2.viewmodel.flows.`BroadcastReceiverFlowConfig$InterruptionFilterConfig`
import com.google.android.clockwork.settings.v2.viewmodel.flows.`BroadcastReceiverFlowConfig$ConsolidatedNotificationPolicyConfig`
import com.google.android.clockwork.settings.v2.viewmodel.flows.broadcastReceiverFlow
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionInfo
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer
import com.google.android.clockwork.systemui.InlineSliderVolumizer
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Adapter for a slider row; it exposes state and forwards value changes and close, while the
 * controller does the setting work.
 */
class SliderItemAdapter :
    ItemAdapter,
    Traceable,
    AutoCloseable {
    /**
     * Must be assigned before emitUiState runs, since it forms part of the trace section name.
     */
    override lateinit var key: String
    /**
     * No caption unless one is assigned.
     */
    override var captionAdapter: CaptionItemAdapter? = null
    /**
     * Sliders have no dialogs, so a fresh empty list is returned on every read.
     */
    override val dialogAdapters: List<Any>
        get() = emptyList()

    /**
     * Must be assigned before uiState or emitUiState is read; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiStateFlow: MutableStateFlow<SliderUiState>

    /**
     * Read-only view of the same flow, so only this adapter and its controller can write state.
     */
    override val uiState: StateFlow<SliderUiState>
        get() = uiStateFlow

    /** The state of a slider row. */
    data class SliderUiState(
        val isLoaded: Boolean = true,
        override val isVisible: Boolean = true,
        val restrictedBy: RestrictionInfo? = null,
        val isEnabled: Boolean = true,
        val label: StringResourceProvider? = null,
        val sliderValue: Int = 0,
        val minValue: Int = 0,
        val sliderDescription: StringResourceProvider? = null,
        val maxValue: Int = 0,
        val showMinimumIncrement: Boolean = false,
        val sliderStateDescription: StringResourceProvider? = null,
        val incrementDescription: StringResourceProvider? = null,
        val decrementDescription: StringResourceProvider? = null,
        val buttonType: SliderUiStateButtonType = SliderUiStateButtonType.ICON,
    ) : ItemAdapter.ItemUiState

    /**
     * Supplies the tag that prefixes the trace section in emitUiState.
     */
    override val tracer by Tracer.delegate()
    /**
     * Set by a ControllerFactory; onValueChange and close both fail if it has not been assigned.
     */
    lateinit var sliderController: SliderController
    var restrictedClickBehavior: ButtonClickBehavior.PerformAction? = null
    /**
     * Applied through transformOptionally after every transform, so a restriction can override
     * whatever state a controller produces.
     */
    var restrictionOverride: ((SliderUiState) -> SliderUiState)? = null

    /** The user moved the slider to [value]; the controller applies it. */
    fun onValueChange(value: Int) {
        sliderController.handleValueChange(value)
    }

    /**
     * Releases the controller's resources, such as a started volumizer, through the controller
     * itself.
     */
    override fun close() {
        sliderController.close()
    }

    /**
     * Applies transform, then passes the result with restrictionOverride to transformOptionally.
     * So transform runs once per call. The flow is written only
     * when the final state differs from the current one.
     */
    fun emitUiState(
        transform: (SliderUiState) -> SliderUiState,
    ) {
        // Non-user builds (for example eng or userdebug) run the same update inside a trace
        // section, with a debug log when the SettingsTracer tag is loggable. User builds take the
        // plain path below.
        val tag = tracer.tag
        val section = "emitUiState.$key"
        if (Build.TYPE != "user") {
            if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
                LogUtil.d("SettingsTracer", "$tag.$section")
            }
            Trace.beginSection("$tag.$section")
            try {
                val currentState = uiStateFlow.value
                val newState =
                    transform(currentState).transformOptionally(restrictionOverride)
                if (newState != currentState) {
                    uiStateFlow.value = newState
                }
            } finally {
                // Runs in finally so that the section is closed even if transform or the override
                // throws.
                android.os.Trace.endSection()
            }
            // Returning here keeps the update from running twice on traced builds.
            return
        }
        val currentState = uiStateFlow.value
        val newState =
            transform(currentState).transformOptionally(restrictionOverride)
        if (newState != currentState) {
            uiStateFlow.value = newState
        }
    }

    /**
     * Each implementation builds a controller, links it to the given adapter and starts whatever
     * keeps it updated; create is meant to be called once per adapter.
     */
    interface ControllerFactory {
        fun create(sliderAdapter: SliderItemAdapter): SliderController

        /**
         * Its lateinit scope and application must be set before create, or create throws.
         */
        class AudioBalance : ControllerFactory {
            lateinit var scope: CoroutineScope
            lateinit var application: Application

            override fun create(sliderAdapter: SliderItemAdapter): SliderController =
                SliderController.AudioBalance()
                    .also { controller ->
                        controller.sliderAdapter = sliderAdapter
                        // The labels come from a string array resource and describe the balance
                        // positions.
                        controller.audioBalanceSliderLabels =
                            application.resources.getStringArray(R.array.audio_balance_labels)
                        val settings = application.contentResolver.getSettings()
                        // Backed by the system setting master_balance, which reads as 0f when it
                        // is unset.
                        controller.audioBalanceSetting =
                            FloatSetting(
                                settings.contentResolver,
                                settings.system.scope,
                                "master_balance",
                                0f,
                            )
                    }.also { controller -> scope.launch { controller.observeBalance() } }
        }

        class Brightness : ControllerFactory {
            lateinit var scope: CoroutineScope
            lateinit var application: Application

            /**
             * The second also block starts collectUpdates only after every field is wired, so the
             * coroutine never reads an unset lateinit.
             */
            override fun create(sliderAdapter: SliderItemAdapter): SliderController =
                SliderController.Brightness()
                    .also { controller ->
                        controller.application = application
                        controller.sliderAdapter = sliderAdapter
                        // The !! throws NullPointerException if the DisplayManager service is
                        // unavailable.
                        controller.displayManager = application.getSystemService(DisplayManager::class.java)!!

                        // The resource order is reversed. For example, a resource of 10, 50, 100
                        // becomes 100, 50, 10.
                        controller.nonAdaptiveLevelPercentages =
                            application.resources
                                .getIntArray(R.array.brightness_percentages)
                                .toList()
                                .reversed()

                        // Falls back to 1, the automatic brightness mode constant, when the
                        // setting is absent.
                        controller.brightnessModeSetting =
                            application.contentResolver
                                .getSettings()
                                .system
                                .int(
                                    1,
                                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                                )

                        // Falls back to 2 when screen_brightness_for_als is unset.
                        controller.systemAdaptiveBrightnessLevelSetting =
                            application.contentResolver
                                .getSettings()
                                .system
                                .int(2, "screen_brightness_for_als")

                        // combine waits until all three settings have emitted, then recomputes
                        // after any change. The raw brightness value is ignored and only acts as a
                        // trigger.
                        controller.updateFlow =
                            combine(
                                controller.brightnessModeSetting.observe(),
                                controller.systemAdaptiveBrightnessLevelSetting.observe(),
                                application.contentResolver
                                    .getSettings()
                                    .system
                                    .int(0, Settings.System.SCREEN_BRIGHTNESS)
                                    .observe(),
                                { mode, adaptiveLevel, _ -> controller.computeUpdateInfo(mode, adaptiveLevel) },
                            )
                    }.also { controller -> scope.launch { controller.collectUpdates() } }
        }

        /**
         * Unlike the other factories, it takes all its inputs through the constructor, so the
         * controller can be created as soon as the factory exists.
         */
        class Vibration(
            scope: CoroutineScope,
            private val application: Application,
            private val settingsKey: String,
            private val vibrationEffect: VibrationEffect,
            private val vibratorUsage: Int,
        ) : ControllerFactory {
            /**
             * The CoroutineScope parameter is stored as a plain CoroutineScope and shared
             * with each created controller.
             */
            private val scope: CoroutineScope = scope

            override fun create(sliderAdapter: SliderItemAdapter): SliderController =
                SliderController.Vibration()
                    .also { controller ->
                        controller.scope = scope
                        controller.sliderAdapter = sliderAdapter
                        controller.vibrationEffect = vibrationEffect
                        controller.vibratorUsage = vibratorUsage
                        // Fixed tag shared by every vibration controller.
                        controller.TAG = "Vibration"

                        // Converts to a plain Long, so the preview delay is 100.
                        controller.previewVibrationDelayMs = 100.milliseconds.inWholeMilliseconds

                        // The !! throws NullPointerException on devices without a Vibrator
                        // service.
                        controller.vibrator = application.getSystemService(Vibrator::class.java)!!

                        // Number of intensity levels the device supports, read from an integer
                        // resource.
                        val vibratorLevels =
                            application
                                .resources
                                .getInteger(R.integer.config_vibration_supported_intensity_levels)
                        controller.vibratorLevels = vibratorLevels
                        // requireNotNull throws IllegalArgumentException with this message if
                        // VibrationDefaults has no map for that level count.
                        val map =
                            requireNotNull(VibrationDefaults.vibratorLevelMaps[vibratorLevels]) {
                                "Bad vibrator levels: $vibratorLevels"
                            }
                        controller.vibratorLevelsMap =
                            VibratorLevelsMap().also { levelsMap ->
                                levelsMap.map = map
                                // Inverts the map, so an entry a to b becomes b to a. If two keys
                                // share one value, associate keeps the last one.
                                levelsMap.reverseMap = map.entries.associate { (key, value) -> value to key }
                            }

                        // Master vibration switch, stored as an int and read as true when absent.
                        controller.mainVibrationSetting =
                            application.contentResolver
                                .getSettings()
                                .system
                                .intBackedBoolean(
                                    "vibrate_on",
                                    true,
                                )

                        // Intensity for the caller's settingsKey, 0 when unset; one factory can
                        // serve several vibration sliders by taking different keys.
                        controller.vibrationIntensitySetting =
                            application.contentResolver
                                .getSettings()
                                .system
                                .int(
                                    0,
                                    settingsKey,
                                )
                    }.also { controller -> controller.scope.launch { controller.collectVibration() } }
        }

        class Volume(
            private val scope: CoroutineScope,
            private val application: Application,
            private val volumeStream: Int,
        ) : ControllerFactory {
            /**
             * Wires the controller fully before the volumizer starts, because the volumizer's
             * callback and slider both refer back to it.
             */
            override fun create(sliderAdapter: SliderItemAdapter): SliderController {
                val streamSliderController = SliderController.VolumeStream()
                streamSliderController.sliderAdapter = sliderAdapter
                val audioManager = application.getSystemService(AudioManager::class.java)!!
                // Handler on the main looper, for the stop-sample runnable created next.
                streamSliderController.handler = Handler(Looper.getMainLooper())
                streamSliderController.stopSampleRunnable =
                    SliderController.VolumeStream.StopSampleRunnable(streamSliderController)
                // Each broadcast flow reads its value through NotificationManager when the named
                // action arrives.
                streamSliderController.interruptionFilterFlow =
                    application.broadcastReceiverFlow(
                        `BroadcastReceiverFlowConfig$InterruptionFilterConfig`().also { config ->
                            config.notificationManager =
                                application.getSystemService(NotificationManager::class.java)
                            config.action = "android.app.action.INTERRUPTION_FILTER_CHANGED"
                        },
                    )
                streamSliderController.consolidatedPolicyFlow =
                    application.broadcastReceiverFlow(
                        `BroadcastReceiverFlowConfig$ConsolidatedNotificationPolicyConfig`().also { config ->
                            config.notificationManager =
                                application.getSystemService(NotificationManager::class.java)
                            config.action = "android.app.action.CONSOLIDATED_NOTIFICATION_POLICY_CHANGED"
                        },
                    )
                // Emits a new update through volumeUpdateInfo whenever either the interruption
                // filter or the consolidated policy changes, once both flows have emitted.
                streamSliderController.updateFlow =
                    combine(
                        streamSliderController.interruptionFilterFlow,
                        streamSliderController.consolidatedPolicyFlow,
                        streamSliderController::volumeUpdateInfo,
                    )

                // Voice calls use the Bluetooth SCO stream while SCO is on.
                val stream =
                    if (volumeStream == AudioManager.STREAM_VOICE_CALL &&
                        audioManager.isBluetoothScoOn
                    ) {
                        AudioManager.STREAM_BLUETOOTH_SCO
                    } else {
                        volumeStream
                    }

                // The volumizer is built for the chosen stream, which may be the SCO stream, while
                // the MUSIC check below still uses the requested volumeStream.
                val volumizer =
                    InlineSliderVolumizer(
                        application,
                        stream,
                        SliderController.VolumeStream.VolumizerCallback(streamSliderController),
                        application.getSystemService(NotificationManager::class.java),
                        audioManager,
                        VolumePreferenceLambda(),
                    )
                streamSliderController.volumizer = volumizer
                // The descriptions are put into the state before the volumizer starts, so it never
                // reports into a row without them.
                sliderAdapter.emitUiState(SliderController.VolumeStream.VolumeDescriptions())
                // Started first, then bound to an inline slider that reports back to this
                // controller.
                volumizer.start()
                volumizer.setInlineSlider(
                    streamSliderController.Slider(),
                )
                // Only the music stream collects the combined Do Not Disturb updates; for other
                // streams updateFlow is built but never collected here.
                if (volumeStream == AudioManager.STREAM_MUSIC) {
                    scope.launch { streamSliderController.collectUpdates() }
                }
                return streamSliderController
            }
        }
    }
}
