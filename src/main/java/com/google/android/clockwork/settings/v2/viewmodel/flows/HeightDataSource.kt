/*
 * Publishes the user's height as a StateFlow and writes height changes back to the health services
 * profile content provider. The flow reloads the height through loadHeight when the profile URI
 * reports a change, when the unit preference changes, and once when collection starts. setHeight
 * stores the height in meters and records the chosen unit system in preferences, and both writes
 * cause the flow to reload. loadHeight reads meters, converts them to the preferred unit, and
 * falls back to a default height when no value can be read.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.content.ContentResolver
import android.content.ContentValues
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.util.Log
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Height
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.HeightUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/**
 * Data source for height data from the WHS content provider.
 *
 * @param contentResolver The content resolver to use for accessing the WHS content provider.
 * @param sharedPreferences The shared preferences to use for accessing the user's preference for
 *   unit system.
 * @param scope The scope to use for collecting the height data.
 */
open class HeightDataSource(
  val contentResolver: ContentResolver,
  val sharedPreferences: SharedPreferences,
  scope: CoroutineScope,
) {

  /**
   * PROFILE_INFO_URI is the single URI used for observing, querying, updating, inserting and
   * notifying, so all of those operations target the same profile row set.
   */
  companion object {
    @JvmField
    val PROFILE_INFO_URI: Uri =
      Uri.Builder()
        .scheme("content")
        .authority("com.google.android.wearable.healthservices")
        .appendPath("profile_info")
        .build()
  }

  /** The current height, as specified in the WHS content provider. */
  val height: StateFlow<Height> =
    callbackFlow {
        // The observer is registered with descendants enabled. trySend does not suspend, so the
        // callback never blocks while it hands the reloaded height to the flow.
        val observer =
          object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
              trySend(loadHeight())
            }
          }

        // Only the unit key matters here, because loadHeight converts the stored meters into
        // whichever unit this preference selects.
        val listener =
          SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "pref_health_profile_height_should_use_metric") {
              trySend(loadHeight())
            }
          }

        // If the observer registration throws, the preference listener is never registered either.
        // The flow still emits the single load below.
        try {
          contentResolver.registerContentObserver(PROFILE_INFO_URI, true, observer)

          sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        } catch (e: SecurityException) {
          Log.e("HeightDataSource", "Security exception registering content observer for WHS", e)
        }

        trySend(loadHeight())
        // The flow stays open until collection is cancelled. WhileSubscribed(2) cancels it 2 ms
        // after the last subscriber leaves, and the unregister calls then run.
        awaitClose {
          contentResolver.unregisterContentObserver(observer)
          sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
      }
      .flowOn(Dispatchers.IO)
      .stateIn(scope, SharingStarted.WhileSubscribed(2), run {
        // This value is the state before the first load arrives. It is 175 for metric and 69 for
        // imperial, the same defaults loadHeight uses.
        val useMetric = sharedPreferences.getBoolean("pref_health_profile_height_should_use_metric", true)
        val units = if (useMetric) HeightUnit.METRIC else HeightUnit.IMPERIAL
        val initialValue = if (units == HeightUnit.METRIC) 175 else 69
        Height(initialValue, units)
      })

  /** Saves the given height to the WHS content provider and stores its unit system. */
  open suspend fun setHeight(newHeight: Height) {
    withContext(Dispatchers.IO) {
      val metric = newHeight.toCentimeters()
      // The provider stores meters as a float, so a value of 175 is written as 1.75.
      val values = ContentValues().apply { put("whs.PROFILE_INFO_HEIGHT_M_KEY", metric / 100f) }
      try {
        // update returns the number of rows changed. A result of 0 means there was no row yet, so
        // the same values are inserted instead.
        if (contentResolver.update(PROFILE_INFO_URI, values, null, null) == 0) {
          contentResolver.insert(PROFILE_INFO_URI, values)
        }
        // This notification triggers the observer above, so the height flow reloads the new value.
        contentResolver.notifyChange(PROFILE_INFO_URI, null)
      } catch (e: Exception) {
        Log.e("HeightDataSource", "Failed to update height in WHS", e)
      }

      // Changing this key fires the listener, which reloads the height in the new unit.
      sharedPreferences.edit {
        putBoolean("pref_health_profile_height_should_use_metric", newHeight.unit == HeightUnit.METRIC)
      }
    }
  }

  /** Loads the current height from the WHS content provider. */
  fun loadHeight(): Height {
    val useMetric = sharedPreferences.getBoolean("pref_health_profile_height_should_use_metric", true)
    val units = if (useMetric) HeightUnit.METRIC else HeightUnit.IMPERIAL
    val cursor =
      try {
        contentResolver.query(PROFILE_INFO_URI, arrayOf("whs.PROFILE_INFO_HEIGHT_M_KEY"), null, null, null)
      } catch (e: Exception) {
        Log.e("HeightDataSource", "Unable to query WHS content provider for height", e)
        null
      }
    return cursor
      ?.use { c ->
        if (c.moveToFirst()) {
          // The column is found by name rather than by position. If it is absent, the lambda
          // returns null, which leads to the default below.
          val heightCol =
            (0 until c.columnCount).firstOrNull { c.getColumnName(it) == "whs.PROFILE_INFO_HEIGHT_M_KEY" }
          // Meters are scaled and rounded to whole centimeters, for example 1.754 becomes 175.4
          // and then 175, before conversion to the preferred unit.
          c.getFloat(heightCol ?: return@use null).times(100).roundToInt().let {
            Height(it, HeightUnit.METRIC)
          }.toUnits(units)
        } else null
      }
      ?: run {
        // This default is reached when the query throws or returns null, when the cursor is empty,
        // or when the height column is missing.
        val useMetric = sharedPreferences.getBoolean("pref_health_profile_height_should_use_metric", true)
        val units = if (useMetric) HeightUnit.METRIC else HeightUnit.IMPERIAL
        val initialValue = if (units == HeightUnit.METRIC) 175 else 69
        Height(initialValue, units)
      }
  }
}
