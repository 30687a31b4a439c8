package com.google.android.wearable.pixel.settings

/**
 * A setting kept by the watch's own settings provider (`content://com.google.android.wearable.pixel.settings`).
 * The provider knows each setting by its id written in hexadecimal ([name]).
 */
sealed class Setting(val id: Int) {
    /** The key the provider stores the value under, and the path segment of its URI. */
    val name: String
        get() = id.toString(16)

    /** A setting stored as 0 or 1. */
    class BooleanSetting(id: Int) : Setting(id)

    /** A setting stored as a serialized proto message. */
    class ProtoSetting(id: Int) : Setting(id)
}
