/*
 * Defines the AutoValue-backed SettingSpec for settings shared between apps, along with factory
 * helpers that build one setting for each payload type. Each helper gets a Builder from builder(),
 * which sets the payload type first. It then fills in name, feature name, readers, writers and the
 * optional fallback through populateFields, and finishes with build().
 */
package com.google.android.libraries.wear.protogen

import com.google.auto.value.AutoValue

/**
 * Metadata and logic for settings which are shared between apps.
 */
@AutoValue
abstract class SharedSetting : SettingSpec() {
    @AutoValue.Builder
    abstract class Builder : SettingSpec.Builder() {
        abstract fun build(): SharedSetting
    }

    companion object {
        fun builder(payloadType: Class<*>): Builder {
            // The builder setter returns the base SettingSpec.Builder type, so the cast restores
            // the subclass type that declares build().
            return AutoValue_SharedSetting.Builder().setPayloadType(payloadType) as Builder
        }
    }

    internal object Factory {
        @JvmStatic
        @JvmOverloads
        fun stringSetting(
            name: String,
            featureName: String,
            readers: List<App>, writers: List<App>,
            fallbackValue: String? = null
        ): SharedSetting {
            val builder = builder(String::class.java)
            populateFields(builder, name, featureName, readers, writers, fallbackValue)
            return builder.build()
        }

        @JvmStatic
        @JvmOverloads
        fun intSetting(
            name: String,
            featureName: String,
            readers: List<App>, writers: List<App>,
            fallbackValue: Int? = null
        ): SharedSetting {
            // Int::class.java is the primitive int class, not java.lang.Integer, so the recorded
            // payload type is the primitive one; the same holds for Long, Boolean and Float below.
            val builder = builder(Int::class.java)
            populateFields(builder, name, featureName, readers, writers, fallbackValue)
            return builder.build()
        }

        @JvmStatic
        @JvmOverloads
        fun longSetting(
            name: String,
            featureName: String,
            readers: List<App>, writers: List<App>,
            fallbackValue: Long? = null
        ): SharedSetting {
            val builder = builder(Long::class.java)
            populateFields(builder, name, featureName, readers, writers, fallbackValue)
            return builder.build()
        }

        @JvmStatic
        @JvmOverloads
        fun booleanSetting(
            name: String,
            featureName: String,
            readers: List<App>,
            writers: List<App>,
            fallbackValue: Boolean? = null,
        ): SharedSetting {
            val builder = builder(Boolean::class.java)
            populateFields(builder, name, featureName, readers, writers, fallbackValue)
            return builder.build()
        }

        @JvmStatic
        @JvmOverloads
        fun floatSetting(
            name: String,
            featureName: String,
            readers: List<App>, writers: List<App>,
            fallbackValue: Float? = null
        ): SharedSetting {
            val builder = builder(Float::class.java)
            populateFields(builder, name, featureName, readers, writers, fallbackValue)
            return builder.build()
        }
    }
}
