/*
 * Exposes one settings key as a typed value that subclasses read through value, plus a change
 * stream driven by a content observer on the key's URI, which is resolved once from scope and key
 * and then cached.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

abstract class BaseSetting<T>(
    val contentResolver: ContentResolver,
    val scope: SettingsScope,
    val key: String,
    val default: T
) {

    val uri: Uri by lazy { scope.getUri(key) }


    abstract val value: T
    /**
     * Emits value as soon as collection starts, then re-reads value on each change callback run on
     * the main looper; repeats are dropped, and the observer is unregistered when collection ends.
     */
    fun observe(): Flow<T> = callbackFlow {
        val handler = Handler(Looper.getMainLooper())

        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                trySend(value)
            }
        }
        contentResolver.registerContentObserver(uri, false, observer)

        awaitClose {
            contentResolver.unregisterContentObserver(observer)
        }
    }.onStart {
        emit(value)
    }.distinctUntilChanged()


    /**
     * Eagerly starts collecting in scope at once, so initialValue is seen only until the first
     * read arrives.
     */
    fun asStateFlow(scope: CoroutineScope, initialValue: T) = observe().stateIn(scope, SharingStarted.Eagerly, initialValue)

}
