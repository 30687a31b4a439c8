package com.google.android.wearable.pixel.settings.common

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * The value falls back to the default only when the stored value is null.
 */
abstract class BaseSetting<T> {
    /** The value given when nothing is stored. */
    @JvmField var default_: T? = null


    abstract val uri: Uri

    abstract fun put(newValue: Any?)

    abstract fun rawValue(): Any?

    /**
     * The stored value of this setting, or the default value if unset.
     * @see default_
     */
    @Suppress("UNCHECKED_CAST")
    var value: T
        get() = (rawValue() ?: default_) as T
        set(newValue) = put(newValue)

    /**
     * Observes updates to the stored value of this setting.
     *
     * New values are sent to the flow whenever they change as well as when the flow is first collected.
     * The flow does not complete.
     */
    fun observe(): Flow<T> = callbackFlow {
        // Sends the current value once on collection, before any change arrives.
        launch { send(value) }
        // With a null handler, onChange runs on the caller's thread, so sending is handed to a
        // coroutine.
        val observer = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                launch {
                    send(value)
                }
            }
        }
        // False means only this exact URI is watched, not its descendants.
        contentResolver.registerContentObserver(uri, false, observer)
        awaitClose {
            contentResolver.unregisterContentObserver(observer)
        }
    }

    /**
     * Must be set before observe is collected, or access throws.
     */
    lateinit var contentResolver: ContentResolver

}
