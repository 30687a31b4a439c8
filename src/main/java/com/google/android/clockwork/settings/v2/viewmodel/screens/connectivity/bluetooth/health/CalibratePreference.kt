/*
 * Builds a settings button that runs an offset calibration on an external sensor over GATT, and
 * shows it only while that sensor is connected and supports the offset compensation feature. The
 * companion factory takes the sensor, scope and address from the preference context and sets up a
 * progress dialog adapter. It also subscribes to the device's connection state flow to toggle
 * visibility. A click races executeCalibrate against a progress timer, and the first
 * CalibrateResult picks the success or failure dialog state. After a short pause the dialog is
 * hidden and reset.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.google.android.clockwork.settings.v2.viewmodel.flows.progressUpdateFlow
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.ingestion.ESMDeviceConnectionState
import com.google.android.clockwork.settings.ingestion.EsmTransactionResult
import com.google.android.clockwork.settings.ingestion.ExternalSensor
import com.google.android.clockwork.settings.ingestion.ExternalSensorFeature
import com.google.android.clockwork.settings.ingestion.GattClientMap
import com.google.android.clockwork.settings.ingestion.IngestionDevice
import com.google.android.clockwork.settings.ingestion.getESMConnectionState
import com.google.android.clockwork.settings.v2.ui.navigation.macAddressOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ProgressDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.progressUpdateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.selects.select
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Preference class for calibrate devices */
class CalibratePreference : ButtonPreference() {
  /**
   * These lateinit fields are set only inside create before the instance is returned, so reading
   * them on an instance not built by create throws.
   */
  private lateinit var scope: CoroutineScope
  private lateinit var address: String
  /**
   * The device is looked up from the address on each calibration instead of being cached on the
   * preference.
   */
  private lateinit var ingestionDevice: (String) -> IngestionDevice
  private lateinit var externalSensor: ExternalSensor
  private lateinit var progressDialogAdapter: ProgressDialogAdapter

  override lateinit var key: String
  override lateinit var initialState: ButtonItemAdapter.ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.ShowProgressDialog

  companion object : PreferenceFactory {
    /**
     * Length of the progress animation, and also the timeout after which the attempt counts as
     * failed.
     */
    private val PROGRESS_DIALOG_DURATION = 30.toDuration(DurationUnit.SECONDS)
    /**
     * How long the success or failure state stays visible before the dialog closes.
     */
    private val RESULT_DIALOG_DURATION = 4.toDuration(DurationUnit.SECONDS)

    override fun create(context: PreferenceContext): ItemPreference {
      // The cast throws if the shared resources hold no ExternalSensor or hold another type under
      // that key.
      val externalSensor = context.sharedResources[ExternalSensor::class] as ExternalSensor
      val scope = context.coroutineScope
      val application = context.application
      val address = context.screenArguments.macAddressOrThrow()

      val instance =
        CalibratePreference().apply {
          this.scope = scope

          this.address = address
          this.ingestionDevice = { GattClientMap.provideIngestionDevice(application, it) }
          this.externalSensor = externalSensor

          progressDialogAdapter =
            ProgressDialogAdapter(PrefKeys.CALIBRATE_PREFERENCE.toString()).apply {
              initialValue =
                ProgressDialogAdapter.ProgressDialogUiState(
                  taskStatus = ProgressDialogAdapter.TaskStatus.IN_PROGRESS,
                  progress = 0.0f,
                  taskTitleText = StringResourceProvider.FromResource(R.string.pref_calibrating_progress_title),
                  taskMessageText =
                    StringResourceProvider.FromResource(
                      R.string.pref_calibrate_progress_message
                    ),
                )
              _uiState = MutableStateFlow(initialValue)
              uiStateFlow = _uiState.asStateFlow()
            }

          key = PrefKeys.CALIBRATE_PREFERENCE.key

          initialState =
            ButtonItemAdapter.ButtonUiState(
              title = StringResourceProvider.FromResource(R.string.pref_calibrate),
              icon = IconProvider.FromResource(R.drawable.ic_hd_calibrate),
            )

          clickBehavior =
            ButtonClickBehavior.ShowProgressDialog().apply {
              this.adapter = progressDialogAdapter
              this.scope = scope
              this.performActionWhileOnScreen = {
                coroutineScope {
                  // Whichever finishes first wins: the calibration or the timeout timer.
                  val result =
                    select<CalibrateResult> {
                      // select takes whichever async completes first, but the losing async keeps
                      // running until its job is cancelled below.
                      async { executeCalibrate() }.onAwait { it }
                      async { startTimerToCloseScreen() }.onAwait { it }
                    }

                  // Cancelling the remaining children stops the losing task. Otherwise the timer
                  // would keep overwriting progress after a result, and coroutineScope would not
                  // return until it finished; for example, a calibration done after 5 seconds
                  // would hold the scope open for the remaining 25.
                  val currentJob = coroutineContext[Job]
                  if (currentJob != null) {
                    for (child in currentJob.children) {
                      child.cancel()
                    }
                  }

                  // A timeout and a non-Success transaction both arrive here as (false, 0), so
                  // only a real Success shows its value in the message.
                  if (result.success) {
                    progressDialogAdapter.updateUiState {
                      copy(
                        taskStatus = ProgressDialogAdapter.TaskStatus.COMPLETED,
                        taskTitleText = StringResourceProvider.FromResource(R.string.pref_calibrate_success_title),
                        taskMessageText =
                          StringResourceProvider.FromResource(
                            R.string.pref_calibrate_success_message,
                            listOf(result.value),
                          ),
                      )
                    }
                  } else {
                    progressDialogAdapter.updateUiState {
                      copy(
                        taskStatus = ProgressDialogAdapter.TaskStatus.FAILED,
                        taskTitleText = StringResourceProvider.FromResource(R.string.pref_calibrate_failure_title),
                        taskMessageText =
                          StringResourceProvider.FromResource(
                            R.string.pref_calibrate_failure_message
                          ),
                      )
                    }
                  }

                  // Keep the result on screen briefly, then hide and reset the dialog.
                  delay(RESULT_DIALOG_DURATION)
                  // The dialog is hidden first and then reset, so the next click opens it again
                  // from the in-progress state at zero progress.
                  progressDialogAdapter._isVisibleState.value = false
                  progressDialogAdapter._uiState.value = progressDialogAdapter.initialValue
                }
              }
            }
        }

      // This is a separate lookup for the same address, and the collection is launched in the
      // preference's scope, so it lasts as long as that scope.
      GattClientMap.provideIngestionDevice(application, address)
        .gattClientFlows
        .connectionStateChangeFlow
        .onEach { connectionState ->
          // Hide calibrate button if Firmware doesn't supports Offset Calibrate feature
          val supportsFeature =
            externalSensor.supportedFeatures.contains(ExternalSensorFeature.OFFSET_COMPENSATION)

          // The feature check runs on every connection event, so visibility follows the sensor's
          // current supportedFeatures list.
          if (!supportsFeature) {
            instance.adapter.emitUiState { copy(isVisible = false) }
            return@onEach
          }

          // A null connection state gives a null sensorState, which falls to the else branch and
          // hides the button.
          val sensorState: ESMDeviceConnectionState? = connectionState?.getESMConnectionState()

          when (sensorState) {
            ESMDeviceConnectionState.CONNECTED -> instance.adapter.emitUiState { copy(isVisible = true) }
            else -> instance.adapter.emitUiState { copy(isVisible = false) }
          }
        }
        .launchIn(scope)

      return instance
    }
  }

  /**
   * value only carries data when success is true; every failure path uses 0.
   */
  data class CalibrateResult(val success: Boolean, val value: Int)

  /**
   * Any transaction result other than Success is mapped to a failure with value 0.
   */
  private suspend fun executeCalibrate(): CalibrateResult {
    val ingestionDevice = ingestionDevice(address)
    ingestionDevice.gattClientFlows.run {
      val result = performPowerSensorOffsetCompensation()
      Log.e("Aspen.Calibrate", "Calibration completed")

      return when (result) {
        is EsmTransactionResult.Success -> CalibrateResult(true, result.value)
        else -> CalibrateResult(false, 0)
      }
    }
  }

  /**
   * Pushes each progress value into the dialog until the flow completes; reaching the end means
   * calibration did not win the race, so it returns a failure.
   */
  private suspend fun startTimerToCloseScreen(): CalibrateResult {
    progressUpdateFlow(PROGRESS_DIALOG_DURATION).collect { progress: Float ->
      progressDialogAdapter.updateUiState { copy(progress = progress) }
    }

    // Timeout case
    Log.d("Aspen.Calibrate", "Timer to close screen completed and calibrate failed")
    return CalibrateResult(false, 0)
  }
}
