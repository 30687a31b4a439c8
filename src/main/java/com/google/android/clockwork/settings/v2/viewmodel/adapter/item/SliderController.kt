/*
 * Lets a slider item drive four settings: media volume, audio balance, screen brightness and
 * vibration intensity. Each subclass pushes changes into a SliderItemAdapter through emitUiState
 * by copying the current SliderUiState, and receives the user's new position through
 * handleValueChange. Its suspend collect functions run for as long as their source flow emits and
 * keep the slider in step with the underlying setting. All lateinit fields must be assigned before
 * any method that reads them runs, or Kotlin throws UninitializedPropertyAccessException.
 * VolumeStream also acts as an InlineSlider for an InlineSliderVolumizer, and uses a Handler to
 * stop the volume sample after a pause in input.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.app.Application
import android.app.NotificationManager
import android.hardware.display.DisplayManager
import android.icu.text.NumberFormat
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.util.MathUtils
import android.view.Display
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromString
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter.SliderUiState
import com.google.android.clockwork.settings.v2.viewmodel.common.FloatSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting
import com.google.android.clockwork.settings.v2.viewmodel.config.AudioBalanceLevel
import com.google.android.clockwork.settings.v2.viewmodel.config.VibratorLevelsMap
import com.google.android.clockwork.settings.v2.viewmodel.extension.vibrateSample
import com.google.android.clockwork.systemui.InlineSlider
import com.google.android.clockwork.systemui.InlineSliderVolumizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import java.util.Locale
import java.util.Objects
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds

/**
 * Controller for interacting with the slider.
 */
abstract class SliderController : AutoCloseable {
  /**
   * Receives a position chosen on the slider. Each subclass turns it into a UI update, a listener
   * call or a setting write.
   */
  abstract fun handleValueChange(int: Int)

  class VolumeStream : SliderController() {
    companion object {
      /**
       * 2 seconds gives 2000 ms: the wait after the latest progress change or sample start before
       * the sample is stopped.
       */
      val SAMPLE_CUTOFF = 2.seconds.inWholeMilliseconds
    }

    lateinit var sliderAdapter: SliderItemAdapter
    lateinit var handler: Handler
    lateinit var stopSampleRunnable: Runnable
    lateinit var volumizer: InlineSliderVolumizer
    lateinit var interruptionFilterFlow: Flow<Int>
    lateinit var consolidatedPolicyFlow: Flow<NotificationManager.Policy>
    lateinit var updateFlow: Flow<UpdateInfo>
    // Stays null until the InlineSlider from Slider() receives a listener. Until then, position
    // changes update the UI but nobody is told about them.
    var onSliderChangeListener: InlineSlider.Listener? = null

    override fun close() {
      volumizer.stop()
    }

    // The UI state changes before the listener is called, so the listener sees a state that
    // already holds the new value. When the value is unchanged it is only reported if it equals
    // the max. For example, with max 15 a repeated 15 calls onMaxValueRepeated, while a repeated 7
    // does nothing.
    override fun handleValueChange(int: Int) {
      val oldValue = sliderAdapter.uiState.value.sliderValue
      val maxValue = sliderAdapter.uiState.value.maxValue
      if (int != oldValue) {
        sliderAdapter.emitUiState { it.copy(sliderValue = int) }
        onSliderChangeListener?.onValueChanged(int)
      } else if (int == maxValue) {
        onSliderChangeListener?.onMaxValueRepeated()
      }
    }

    // Each call builds a new adapter object, so the volumizer's calls land in sliderAdapter's UI
    // state. setShowMinimumIncrement has an empty body, so that flag never changes here.
    fun Slider(): InlineSlider =
      object : InlineSlider {
        override fun setEnabled(enabled: Boolean) {
          sliderAdapter.emitUiState { it.copy(isEnabled = enabled) }
        }

        override fun setMaxValue(maxValue: Int) {
          sliderAdapter.emitUiState { it.copy(maxValue = maxValue) }
        }

        override fun setMinValue(minValue: Int) {
          sliderAdapter.emitUiState { it.copy(minValue = minValue) }
        }

        // The volumizer that receives this call becomes the target of handleValueChange.
        override fun setOnSliderChangeListener(listener: InlineSliderVolumizer) {
          onSliderChangeListener = listener
        }

        override fun setShowMinimumIncrement(show: Boolean) {}

        override fun setValue(value: Int) {
          sliderAdapter.emitUiState { it.copy(sliderValue = value) }
        }
      }

    // Does not return while updateFlow keeps emitting. Each emission changes only isEnabled, based
    // on the interruption filter.
    suspend fun collectUpdates() {
      updateFlow.collect { info ->
        sliderAdapter.emitUiState { state ->
          state.copy(isEnabled = when (info.interruptionFilter) {
            NotificationManager.INTERRUPTION_FILTER_ALL -> true
            // In priority mode the slider is enabled only if bit 6 of priorityCategories is set.
            // For example, 0x40 enables it and 0x20 disables it.
            NotificationManager.INTERRUPTION_FILTER_PRIORITY ->
              (info.consolidatedNotificationPolicy
                .priorityCategories and (1 shl 6) // bitmask for PRIORITY_CATEGORY_MEDIA
                ) != 0

            // These two filters disable the slider. Any filter value not listed falls to else and
            // leaves it enabled.
            NotificationManager.INTERRUPTION_FILTER_NONE,
            NotificationManager.INTERRUPTION_FILTER_ALARMS -> false

            else -> true
          })
        }
      }
    }

    // Posted with a delay by VolumizerCallback. When it runs, it asks the volumizer to stop
    // playing its sample.
    class StopSampleRunnable(private val stream: VolumeStream) : Runnable {
      override fun run() {
        stream.volumizer.postStopSample()
      }
    }

    // Both callbacks remove the pending stop before posting it again, so at most one stop is
    // queued. The sample therefore ends SAMPLE_CUTOFF after the last event rather than after the
    // first one.
    class VolumizerCallback(private val stream: VolumeStream) : InlineSliderVolumizer.Callback {
      override fun onProgressChanged() {
        stream.handler.removeCallbacks(stream.stopSampleRunnable)
        stream.handler.postDelayed(stream.stopSampleRunnable, SAMPLE_CUTOFF)
      }

      override fun onSampleStarting(volumizer: InlineSliderVolumizer) {
        stream.handler.removeCallbacks(stream.stopSampleRunnable)
        stream.handler.postDelayed(stream.stopSampleRunnable, SAMPLE_CUTOFF)
      }
    }

    data class UpdateInfo(
      val interruptionFilter: Int,
      val consolidatedNotificationPolicy: NotificationManager.Policy,
    )

    // Used as a state transformer: it replaces only the two button descriptions, which take no
    // format arguments.
    class VolumeDescriptions : (SliderUiState) -> SliderUiState {
      override fun invoke(state: SliderUiState) = state.copy(
        decrementDescription =
        FromResource(R.string.volume_lower_description, listOf()),
        incrementDescription =
        FromResource(R.string.volume_raise_description, listOf())
      )
    }

    // Wraps the two values in order, with the filter first and the policy second.
    fun volumeUpdateInfo(
      interruptionFilter: Int,
      policy: NotificationManager.Policy,
    ): UpdateInfo = UpdateInfo(interruptionFilter, policy)
  }

  /**
   * Converts between the float balance setting and slider positions, using the AudioBalanceLevel
   * entries as the table.
   */
  class AudioBalance : SliderController() {
    lateinit var sliderAdapter: SliderItemAdapter
    lateinit var audioBalanceSetting: FloatSetting
    lateinit var audioBalanceSliderLabels: Array<String>

    override fun close() {
      // Nothing to close
    }

    override fun handleValueChange(int: Int) {
      // A position with no matching AudioBalanceLevel entry throws. Otherwise the balance is
      // written through the setting's own scope, contentResolver and key.
      val audioBalance = AudioBalanceLevel.entries.firstOrNull { it.sliderValue == int }?.audioBalance ?: throw IllegalArgumentException("Invalid sliderValue: $int")
      audioBalanceSetting.scope.putFloat(audioBalanceSetting.contentResolver, audioBalanceSetting.key, audioBalance)
    }

    suspend fun observeBalance() {
      audioBalanceSetting.observe().collect { rawBalance ->
        val balance = rawBalance.toFloat()
        // An exact match with an entry wins first. Otherwise the ranges are tried in order, and
        // shared endpoints go to the earlier branch: -0.7 maps to LEVEL_1 and 0.0 to LEVEL_3.
        // Values outside [-1, 1], or NaN, throw and end the collection.
        val level = AudioBalanceLevel.entries.firstOrNull { it.audioBalance == balance }?.sliderValue ?: when {
          balance in -1.0f..-0.7f -> AudioBalanceLevel.LEVEL_1.sliderValue
          balance in -0.7f..-0.3f -> AudioBalanceLevel.LEVEL_2.sliderValue
          balance in -0.3f..0.0f -> AudioBalanceLevel.LEVEL_3.sliderValue
          balance in 0.0f..0.3f -> AudioBalanceLevel.LEVEL_5.sliderValue
          balance in 0.3f..0.7f -> AudioBalanceLevel.LEVEL_6.sliderValue
          balance in 0.7f..1.0f -> AudioBalanceLevel.LEVEL_7.sliderValue
          else -> throw IllegalArgumentException("Balance $balance out of range [-1.0, 1.0]")
        }
        // The range is fixed at 0 to 8, and level indexes audioBalanceSliderLabels directly. The
        // array therefore needs an entry for every position that is produced.
        sliderAdapter.emitUiState { state ->
          state.copy(
            sliderValue = level,
            minValue = 0,
            maxValue = 8,
            showMinimumIncrement = true,
            sliderDescription = FromResource(
              R.string.audio_balance_slider_description,
              listOf(audioBalanceSliderLabels[level])
            ),
            sliderStateDescription = FromResource(
              R.string.audio_balance_slider_description,
              listOf(audioBalanceSliderLabels[level])
            ),
            decrementDescription = FromResource(R.string.audio_balance_left_button_contentDescription, listOf()),
            incrementDescription = FromResource(R.string.audio_balance_right_button_contentDescription, listOf())
          )
        }
      }
    }
  }

  /**
   * Maps slider positions to either the system adaptive-brightness level or a fixed percentage
   * from nonAdaptiveLevelPercentages.
   */
  class Brightness : SliderController() {
    lateinit var sliderAdapter: SliderItemAdapter
    lateinit var application: Application
    lateinit var systemAdaptiveBrightnessLevelSetting: IntSetting
    lateinit var brightnessModeSetting: IntSetting
    lateinit var displayManager: DisplayManager
    lateinit var nonAdaptiveLevelPercentages: List<Int>
    lateinit var updateFlow: Flow<UpdateInfo>

    override fun close() {
      // Nothing to close
    }

    override fun handleValueChange(int: Int) {
      // The mode is read at the moment of the call, so a change of mode takes effect on the next
      // slider move.
      val isAdaptiveBrightness = brightnessModeSetting.value == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC

      // Clamping to 1 keeps the level - 1 index below from going negative, so position 0 behaves
      // like position 1.
      val level = maxOf(int, 1) // The slider starts at 0

      // Slider and system order are reversed: slider DIM (1) writes 3, NORMAL (2) writes 2, and
      // anything else writes 1.
      if (isAdaptiveBrightness) {
        // System adaptive levels run from bright (1) to dim (3)
        systemAdaptiveBrightnessLevelSetting.value = when (level) {
          BRIGHTNESS_LEVEL_DIM -> 3
          BRIGHTNESS_LEVEL_NORMAL -> 2
          else -> 1
        }
      } else {
        // The level is 1-based into the list. A level above the list's size throws
        // IndexOutOfBoundsException.
        val newPercentage = nonAdaptiveLevelPercentages[level - 1]
        // A negative percentage, or no display or brightness info, sends NaN. Otherwise the
        // percentage is mapped linearly into the device range. For example, with min 0.1 and max
        // 0.9, 50% gives 0.1 + 0.5 × 0.8 = 0.5.
        displayManager.setBrightness(
          Display.DEFAULT_DISPLAY,
          if (newPercentage < 0) {
            Float.NaN
          } else {
            // Map 0 - 100% into device's min and max brightness values
            displayManager.getDisplay(Display.DEFAULT_DISPLAY)?.brightnessInfo?.let { brightnessInfo ->
              MathUtils.constrainedMap(
                brightnessInfo.brightnessMinimum,
                brightnessInfo.brightnessMaximum,
                0.0f, 100.0f,
                newPercentage.toFloat()
              )
            } ?: Float.NaN
          }
        )
      }
    }

    data class UpdateInfo(
      val isAdaptiveBrightnessEnabled: Boolean,
      val maxBrightnessLevel: Int,
      val brightnessLevel: Int,
      val nonAdaptiveBrightnessPercentage: Int,
    )

    /**
     * Rebuilds range, value, label and all descriptions on every emission. The adaptive flag picks
     * the text resources.
     */
    suspend fun collectUpdates() {
      updateFlow.collect { info ->
        sliderAdapter.emitUiState { state ->
          val isAdaptiveBrightnessEnabled = info.isAdaptiveBrightnessEnabled
          state.copy(
            minValue = 0,
            maxValue = info.maxBrightnessLevel,
            sliderValue = info.brightnessLevel,
            showMinimumIncrement = true,
            label =
            if (isAdaptiveBrightnessEnabled) {
              FromResource(
                R.string.pref_adaptive_brightness,
                listOf()
              )
            } else {
              FromResource(
                R.string.pref_fixed_brightness,
                listOf()
              )
            },
            sliderDescription =
            if (isAdaptiveBrightnessEnabled) {
              FromResource(
                R.string.pref_adaptive_brightness,
                listOf()
              )
            } else {
              FromResource(R.string.pref_brightness, listOf())
            },
            sliderStateDescription =
            if (isAdaptiveBrightnessEnabled) {
              // In adaptive mode the state text names the level. In fixed mode it shows the stored
              // percentage instead.
              FromResource(
                when (info.brightnessLevel) {
                  BRIGHTNESS_LEVEL_DIM ->
                    R.string.adaptive_brightness_dim

                  BRIGHTNESS_LEVEL_NORMAL ->
                    R.string.adaptive_brightness_normal

                  else ->
                    R.string.adaptive_brightness_bright
                },
                listOf()
              )
            } else {
              // The stored value is already a whole percent (0–100) and is passed as a Float.
              // For example, 50 gives 50.0f.
              val percentage = info.nonAdaptiveBrightnessPercentage.toFloat()
              FromResource(
                R.string.brightness_slider_state_description,
                listOf(percentage)
              )
            },
            decrementDescription =
            FromResource(R.string.pref_decrease_brightness, listOf()),
            incrementDescription =
            FromResource(R.string.pref_increase_brightness, listOf())
          )
        }
      }
    }

    /**
     * Builds the slider state from the system mode and level. For automatic mode it inverts the
     * system order, so 1 becomes BRIGHT (3), 3 becomes DIM (1), and any other value becomes
     * NORMAL.
     */
    fun computeUpdateInfo(
      brightnessMode: Int,
      brightnessLevel: Int,
    ): UpdateInfo {
      if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
        return UpdateInfo(
          maxBrightnessLevel = BRIGHTNESS_LEVEL_BRIGHT,
          isAdaptiveBrightnessEnabled = true,
          brightnessLevel =
          // System adaptive levels run from bright (1) to dim (3)
          when (brightnessLevel) {
            1 ->
              BRIGHTNESS_LEVEL_BRIGHT

            3 ->
              BRIGHTNESS_LEVEL_DIM

            else ->
              BRIGHTNESS_LEVEL_NORMAL
          },
          nonAdaptiveBrightnessPercentage = 0
        )
      }
      // Maps the current brightness back onto 0–100 and rounds it. For example, with min 0.1 and
      // max 0.9, a brightness of 0.5 gives 50. A negative or NaN brightness, or missing brightness
      // info, gives -1.
      val currentBrightnessValue: Int =
        (displayManager.getBrightness(Display.DEFAULT_DISPLAY).takeUnless { it < 0.0f || it.isNaN() }
          ?.let { currentBrightnessValue ->
            displayManager.getDisplay(Display.DEFAULT_DISPLAY)!!.brightnessInfo?.let {
              MathUtils.constrainedMap(
                0.0f,
                100.0f,
                it.brightnessMinimum,
                it.brightnessMaximum,
                currentBrightnessValue
              ).roundToInt()
            }
          } ?: -1)
      // Find which of the percentage levels is closest to the current brightness
      var closestLevel = 0
      // A strict less-than keeps the first level on a tie. For example, with [20, 40, 60] and a
      // current value of 30, both deltas are 10 and level 1 is chosen. An empty list leaves
      // closestLevel at 0, so the lookup below throws.
      var closestDelta = Int.MAX_VALUE
      nonAdaptiveLevelPercentages.indices.forEach { i ->
        val delta = abs(currentBrightnessValue - nonAdaptiveLevelPercentages[i])
        if (delta < closestDelta) {
          closestDelta = delta
          closestLevel = i + 1
        }
      }
      // The levels are 1-based, so the slider's max equals the number of percentages.
      return UpdateInfo(
        maxBrightnessLevel = nonAdaptiveLevelPercentages.size,
        brightnessLevel = closestLevel,
        nonAdaptiveBrightnessPercentage = nonAdaptiveLevelPercentages[closestLevel - 1],
        isAdaptiveBrightnessEnabled = false
      )
    }

    /**
     * Slider positions run dim to bright, the opposite of the system adaptive levels that
     * handleValueChange and computeUpdateInfo translate to and from.
     */
    private companion object {
      // Slider positions in adaptive brightness mode
      const val BRIGHTNESS_LEVEL_DIM = 1

      const val BRIGHTNESS_LEVEL_NORMAL = 2

      const val BRIGHTNESS_LEVEL_BRIGHT = 3
    }
  }

  class Vibration : SliderController() {

    /**
     * This is the log tag for the skip messages below, so it must be set before handleValueChange
     * runs.
     */
    lateinit var TAG: String

    lateinit var scope: CoroutineScope
    lateinit var sliderAdapter: SliderItemAdapter
    var previewVibrationDelayMs: Long = 0
    lateinit var mainVibrationSetting: IntBackedBooleanSetting
    lateinit var vibratorLevelsMap: VibratorLevelsMap
    /**
     * Used both as the slider max and as the divisor for the percentage text.
     */
    var vibratorLevels: Int = 0
    lateinit var vibrationEffect: VibrationEffect
    var vibratorUsage: Int = 0
    lateinit var vibrator: Vibrator
    lateinit var vibrationIntensitySetting: IntSetting

    override fun close() {
      // Nothing to close
    }

    /**
     * An unmapped position throws before anything is vibrated or written.
     */
    override fun handleValueChange(int: Int) {
      val newVibrationIntensity = vibratorLevelsMap.map.get(int)
        ?: throw IllegalArgumentException("Bad level value: $int")

      val uiState = sliderAdapter.uiState.value
      // The branches are checked in order and only the first match is logged. A preview plays only
      // when the main setting is on, the new intensity is nonzero, the slider is enabled and the
      // position has changed.
      when {
        // Main vibration setting is disabled
        !mainVibrationSetting.value ->
          Log.d(TAG, "maybeVibrate: Ignore - main vibration setting is disabled")
        // Vibration intensity is OFF
        newVibrationIntensity == 0 ->
          Log.d(TAG, "maybeVibrate: Ignore - vibration intensity is off")

        // This case is for when the main vibration setting is just toggled on
        !uiState.isEnabled ->
          Log.d(TAG, "maybeVibrate: Ignore - main vibration setting is just toggling on")

        // uiState.sliderValue == position
        int == uiState.sliderValue ->
          Log.d(TAG, "maybeVibrate: Ignore - slider value hasn't changed")

        else ->
          vibrator.vibrateSample(
            scope,
            vibrationEffect,
            vibratorUsage,
            previewVibrationDelayMs
          )
      }

      // The intensity is written in every non-throwing case, including the ones that only log.
      vibrationIntensitySetting.value = newVibrationIntensity
    }

    suspend fun collectVibration() {
      // Emits again whenever either setting changes. When the main setting is off the position is
      // 0. An intensity missing from reverseMap throws and ends the collection.
      combine(mainVibrationSetting.observe(), vibrationIntensitySetting.observe(), ::Pair)
        .collect { (isEnabled, vibrationIntensity) ->
          val position =
            if (isEnabled) {
              vibratorLevelsMap.reverseMap
                .getOrElse(vibrationIntensity) {
                  throw IllegalArgumentException("Bad vibration intensity: $vibrationIntensity")
                }
            } else {
              0
            }

          // The state text is position / vibratorLevels written as a percent. For example, 2 of 4
          // gives 0.5, shown as "50%" in an English locale.
          sliderAdapter.emitUiState { state ->
            state.copy(
              isEnabled = isEnabled,
              minValue = 0,
              maxValue = vibratorLevels,
              sliderValue = position,
              showMinimumIncrement = false,
              decrementDescription =
              FromResource(R.string.a11y_vibration_group_decrement_description, listOf()),
              incrementDescription =
              FromResource(R.string.a11y_vibration_group_increment_description, listOf()),
              sliderStateDescription =
              FromString(
                Objects.requireNonNull(
                  NumberFormat.getPercentInstance(Locale.getDefault())
                    .apply {
                      // With no fraction digits the value is rounded to a whole percent, so 1 of 3
                      // shows as 33%.
                      maximumFractionDigits = 0
                      minimumFractionDigits = 0
                    }
                    .format(
                      position.toFloat() / vibratorLevels
                    )
                )
              )
            )
          }
        }
    }
  }
}
