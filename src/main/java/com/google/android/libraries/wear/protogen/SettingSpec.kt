package com.google.android.libraries.wear.protogen

import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import java.io.IOException

/**
 * Metadata and logic for a setting that apps can read and write.
 */
sealed class SettingSpec {
    /** The name associated with this setting. */
    abstract val name: String

    /** The feature name associated with this setting. */
    abstract val featureName: String

    /**
     * The apps allowed to read this setting.
     */
    abstract val readers: ImmutableList<App>

    /**
     * The apps allowed to write this setting.
     */
    abstract val writers: ImmutableList<App>

    /**
     * The fallback value for a given setting, or null if there is none.
     */
    abstract val fallbackValue: Any?

    abstract val payloadType: Class<*>

    /**
     * When null, toBytes returns null rather than failing.
     */
    abstract val toBytesConverter: Function<Any?, ByteArray>?

    abstract val fromBytesConverter: FromBytesConverter?

    fun interface FromBytesConverter {
        // A parse failure is reported by throwing IOException.
        @Throws(IOException::class) fun parseFrom(bytes: ByteArray): Any?
    }

    fun toBytes(value: Any?): ByteArray? {
        // Returns null when no converter is set.
        return toBytesConverter?.apply(value)
    }

    @Throws(IOException::class)
    fun fromBytes(data: ByteArray): Any? {
        // Returns null when no converter is set. An IOException from the converter propagates to
        // the caller.
        return fromBytesConverter?.parseFrom(data)
    }

    abstract class Builder {
        abstract fun setName(name: String): Builder

        /**
         * Set the feature name with which this setting is associated.
         */
        abstract fun setFeatureName(featureName: String): Builder

        abstract fun setReaders(vararg readers: App): Builder

        abstract fun setWriters(vararg writers: App): Builder

        abstract fun setPayloadType(payloadType: Class<*>): Builder

        /**
         * Set values which should be used if no other value has been set yet.
         */
        abstract fun setFallbackValue(fallbackValue: Any?): Builder

        abstract fun setToBytesConverter(f: Function<Any?, ByteArray>?): Builder

        abstract fun setFromBytesConverter(f: FromBytesConverter?): Builder
    }

    /**
     * The path of this setting, built from its feature name and name.
     */
    val path: String
        get() = "/protogensettings/$featureName/$name"

    companion object {
        /**
         * Applies the fields shared by every setting kind. Payload type and converters stay with
         * the caller.
         */
        internal fun populateFields(
            builder: Builder,
            name: String,
            featureName: String,
            readers: List<App>,
            writers: List<App>,
            fallbackValue: Any?,
        ) {
            builder.setName(name).setWriters(* writers.toTypedArray()).setReaders(* readers.toTypedArray()).setFeatureName(featureName)
            // A null fallback leaves the builder's fallback unset instead of setting it to null.
            if (fallbackValue != null) {
                builder.setFallbackValue(fallbackValue)
            }
        }
    }
}
