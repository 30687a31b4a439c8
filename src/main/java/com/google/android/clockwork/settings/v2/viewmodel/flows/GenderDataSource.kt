/*
 * Reads and writes the user's gender in the health services profile-info content provider and
 * exposes it as a shared StateFlow. The gender flow registers a content observer on the profile
 * URI, emits one initial query result, and queries again on each change notification. updateGender
 * writes the value and calls notifyChange, so a running flow reloads. Both paths rely on
 * loadGender, which maps the stored integer back to a Gender through whsValue and falls back to
 * UNKNOWN.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.content.ContentResolver
import android.content.ContentValues
import android.database.ContentObserver
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Gender
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/** A data source for providing gender information. */
class GenderDataSource(
    private val contentResolver: ContentResolver,
    val scope: CoroutineScope,
) {
    /**
     * Sharing stops 2 ms after the last collector leaves, which runs awaitClose and unregisters
     * the observer. Collectors see UNKNOWN until the first load arrives.
     */
    val gender: StateFlow<Gender> =
    callbackFlow {
        // The null handler means onChange runs on whatever thread the resolver delivers on, so the
        // synchronous query in loadGender runs there rather than on the IO dispatcher.
        val contentObserver = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                trySend(loadGender())
            }
        }

        // A SecurityException is only logged, so the flow still emits the initial value but
        // receives no later updates.
        try {
            contentResolver.registerContentObserver(
                PROFILE_INFO_URI,
                true,
                contentObserver
            )
        } catch (e: SecurityException) {
            Log.e(TAG, "Security exception registering content observer for WHS", e)
        }
        trySend(loadGender())

        awaitClose {
            contentResolver.unregisterContentObserver(contentObserver)
        }
    }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = Gender.UNKNOWN,
        )

    /** Updates current gender. */
    suspend fun updateGender(gender: Gender) = withContext(Dispatchers.IO) {
        val contentValues = ContentValues().apply {
            put(PROFILE_INFO_GENDER_KEY, gender.whsValue)
        }
        try {
            // update returns the number of changed rows. Zero means no profile row exists yet, so
            // the value is inserted instead.
            if (contentResolver.update(PROFILE_INFO_URI, contentValues, null, null) == 0) {
                contentResolver.insert(PROFILE_INFO_URI, contentValues)
            }
            contentResolver.notifyChange(PROFILE_INFO_URI, null)
        } catch (e: Exception) {
            // The exception is swallowed, so callers get no signal that the write failed.
            Log.e(TAG, "Failed to update gender in WHS", e)
        }
    }

    /** Loads current gender from WHS. */
    fun loadGender(): Gender {
        val cursor = try {
            contentResolver.query(
                PROFILE_INFO_URI,
                arrayOf(PROFILE_INFO_GENDER_KEY),
                null,
                null,
                null,
            )
        } catch (e: Exception) {
            Log.e(TAG, "Unable to query WHS content provider", e)
            null
        }

        if (cursor == null) {
            Log.w(TAG, "Cursor was null when querying gender profile info")
            return Gender.UNKNOWN
        }

        cursor.use {
            if (it.moveToFirst()) {
                // The column is located by name instead of assuming index 0. If it is missing, the
                // result is UNKNOWN.
                val columnIndex = (0..<it.columnCount).find { i ->
                    it.getColumnName(i) == PROFILE_INFO_GENDER_KEY
                } ?: return Gender.UNKNOWN
                val gender = it.getInt(columnIndex)

                // A stored integer that matches no whsValue also yields UNKNOWN.
                return Gender.entries.find { it.whsValue == gender } ?: Gender.UNKNOWN
            }
            return Gender.UNKNOWN
        }
    }

    companion object {
        private const val TAG = "HealthProfileDataSource"
        private const val WHS_AUTHORITY = "com.google.android.wearable.healthservices"
        private const val PROFILE_INFO_GENDER_KEY = "whs.PROFILE_INFO_GENDER_KEY"

        private val PROFILE_INFO_URI = Uri.Builder()
            .scheme("content")
            .authority(WHS_AUTHORITY)
            .appendPath("profile_info")
            .build()
    }
}
