/*
 * Reads a setting addressed by a URI, falling back to default when the raw read is null, and
 * streams it as a Flow. observe() sends the current value at once, then registers a
 * ContentObserver that resends it on each change and unregisters it when collection ends.
 * contentResolver must be set before collecting, or the lateinit access throws.
 */
package com.google.android.clockwork.settings.common

import android.database.ContentObserver
import android.net.Uri
import android.content.ContentResolver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

abstract class BaseSetting {
    abstract val uri: Uri
    lateinit var contentResolver: ContentResolver

    abstract fun rawValue(): Any?

    var default: Any? = null
    /**
     * Each access calls rawValue() again, so the result is never cached.
     */
    val value get() = rawValue() ?: default

    // Emits the current value, then again every time the setting's URI changes.
    fun observe(): Flow<Any?> = callbackFlow {
        launch { send(value) }
        val c = object: ContentObserver(null) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                launch { send(value) }
            }
        }
        // Passing false means only changes to this exact URI trigger, not its descendants.
        contentResolver.registerContentObserver(uri, false, c)
        awaitClose { contentResolver.unregisterContentObserver(c) }
    }
}
