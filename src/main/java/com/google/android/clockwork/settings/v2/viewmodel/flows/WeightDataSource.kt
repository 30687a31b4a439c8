/*
 * Keeps the user's body weight in step between a health services content provider, which holds it
 * in kilograms, and a shared preference that picks metric or imperial display. The weight flow
 * registers a content observer and a preference listener and reloads through loadWeight on each
 * change. It shares the latest value while it has subscribers. setWeight writes the kilogram value
 * to the provider, notifies observers, then stores the unit flag, and both writes can reach the
 * listeners that the flow registered. If the provider yields no row or no weight column, a fixed
 * default in the preferred unit is used.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.content.ContentResolver
import android.content.ContentValues
import android.content.SharedPreferences
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.util.Log

import androidx.core.content.edit

import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Weight
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.WeightUnit

import kotlinx.coroutines.CoroutineScope

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class WeightDataSource(
    val contentResolver: ContentResolver,
    val sharedPreferences: SharedPreferences,
    coroutineScope: CoroutineScope,
) {
    /**
     * The flow starts with the first collector and stops 2000 ms after the last one leaves. Until
     * the first load it holds getDefaultWeight(). Because of flowOn(IO), registration and the
     * first loadWeight run off the main thread.
     */
    val weight: StateFlow<Weight> =
        callbackFlow {
                // The handler is null, so onChange runs on the thread that delivers the
                // notification. trySend never suspends, and its result is ignored.
                val whsObserver =
                    object : ContentObserver(null) {
                        override fun onChange(selfChange: Boolean) {
                            trySend(loadWeight())
                        }
                    }
                // Only the metric flag matters here, and changes to other keys in the same
                // preferences are ignored.
                val unitPrefListener =
                    SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                        if (key == PREF_WEIGHT_USE_METRIC) {
                            trySend(loadWeight())
                        }
                    }

                // A SecurityException is only logged. The flow still emits the initial load but
                // may get no later updates.
                try {
                    contentResolver.registerContentObserver(PROFILE_INFO_URI, true, whsObserver)
                    sharedPreferences.registerOnSharedPreferenceChangeListener(unitPrefListener)
                } catch (e: SecurityException) {
                    Log.e("WeightDataSource", "Security exception registering WHS/Prefs listeners", e)
                }

                // This first value is sent after registering because the listeners fire only on
                // later changes.
                trySend(loadWeight())
                // awaitClose keeps the producer alive until collection ends, then removes both
                // listeners.
                awaitClose {
                    contentResolver.unregisterContentObserver(whsObserver)
                    sharedPreferences.unregisterOnSharedPreferenceChangeListener(unitPrefListener)
                }
            }
            .flowOn(Dispatchers.IO)
            .stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(2000),
                getDefaultWeight(),
            )

    /**
     * Weights are stored as whole kilograms. For example, 165 LBS × 0.453592 = 74.84, which rounds
     * to 75, while KG values pass through unchanged.
     */
    suspend fun setWeight(weight: Weight) {
        withContext(Dispatchers.IO) {
            // WHS stores the weight in kilograms; pounds are converted before writing.
            val weightInKg =
                if (weight.unit == WeightUnit.KG) {
                    weight.value
                } else {
                    (weight.value * 0.453592).roundToInt()
                }

            val contentValues =
                ContentValues().apply { put(PROFILE_INFO_WEIGHT_KGS_KEY, weightInKg.toFloat()) }

            try {
                // The code tries an update first. If it changes no row, it inserts instead, so the
                // first save creates the profile row.
                val rows = contentResolver.update(PROFILE_INFO_URI, contentValues, null, null)
                if (rows == 0) contentResolver.insert(PROFILE_INFO_URI, contentValues)
                // notifyChange lets observers, including the weight flow's, reload.
                contentResolver.notifyChange(PROFILE_INFO_URI, null)
            } catch (e: Exception) {
                Log.e("WeightDataSource", "Failed to update weight in WHS", e)
            }

            // The unit flag is written even when the provider write failed, since the catch only
            // logs.
            sharedPreferences.edit {
                putBoolean(PREF_WEIGHT_USE_METRIC, weight.unit == WeightUnit.KG)
            }
        }
    }

    companion object {
        val PROFILE_INFO_URI: Uri =
            Uri.Builder()
                .scheme("content")
                .authority("com.google.android.wearable.healthservices")
                .appendPath("profile_info")
                .build()
        private const val PREF_WEIGHT_USE_METRIC = "pref_health_profile_weight_should_use_metric"
        private const val PROFILE_INFO_WEIGHT_KGS_KEY = "whs.PROFILE_INFO_WEIGHT_KGS_KEY"
    }

    /**
     * The unit follows the preference, which defaults to metric. The value is 75 for KG or 165 for
     * LBS.
     */
    fun getDefaultWeight(): Weight {
        val initialUseMetric = sharedPreferences.getBoolean(PREF_WEIGHT_USE_METRIC, true)
        val unit = if (initialUseMetric) WeightUnit.KG else WeightUnit.LBS
        val defaultValue = if (unit == WeightUnit.KG) 75 else 165
        return Weight(defaultValue, unit)
    }

    fun loadWeight(): Weight {
        val preferenceUseMetric = sharedPreferences.getBoolean(PREF_WEIGHT_USE_METRIC, true)
        val effectiveUnit = if (preferenceUseMetric) WeightUnit.KG else WeightUnit.LBS

        var fetchedWeight: Weight? = null
        var cursor: Cursor? =
            try {
                // A failed query yields a null cursor, which leads to the default.
                contentResolver.query(PROFILE_INFO_URI, arrayOf(PROFILE_INFO_WEIGHT_KGS_KEY), null, null, null)
            } catch (e: Exception) {
                Log.e("WeightDataSource", "Unable to query WHS content provider for weight", e)
                null
            }
        cursor?.use { c ->
            if (c.moveToFirst()) {
                val weightValueIndex =
                    (0 until c.columnCount).find { c.getColumnName(it) == PROFILE_INFO_WEIGHT_KGS_KEY }
                if (weightValueIndex != null) {
                    // The provider stores a float, which is rounded here (e.g. 74.6 becomes 75)
                    // before converting to the display unit.
                    val valueInKgFromWHS = c.getFloat(weightValueIndex).roundToInt()
                    fetchedWeight = Weight(valueInKgFromWHS, WeightUnit.KG).toUnits(effectiveUnit)
                }
            }
        }
        // The default is returned when the query failed, the cursor had no row, or the column was
        // missing.
        return fetchedWeight ?: getDefaultWeight()
    }
}
