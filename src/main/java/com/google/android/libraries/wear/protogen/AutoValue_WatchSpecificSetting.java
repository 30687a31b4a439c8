/*
 * Value class for a setting spec made of a name, feature name, payload class, reader and writer
 * App lists, a fallback value and two byte converters, the last three optional. Its nested Builder
 * gathers the properties through chainable setters. In build, it checks that the five required
 * ones were set before copying all eight into a fresh instance. equals, hashCode and toString then
 * use those eight fields in one order.
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.lang.invoke.VarHandle;

public final class AutoValue_WatchSpecificSetting extends WatchSpecificSetting {
    /**
     * May stay null; build copies it across without checking, as it does both converters.
     */
    public Object fallbackValue;
    public String featureName;
    public SettingSpec.FromBytesConverter fromBytesConverter;
    public String name;
    public Class payloadType;
    /**
     * Set from an App array through the builder; the list holds its own copy of the elements.
     */
    public ImmutableList readers;
    public Function toBytesConverter;
    public ImmutableList writers;

    @Override
    public final Object getFallbackValue() {
        return this.fallbackValue;
    }

    @Override
    public final String getFeatureName() {
        return this.featureName;
    }

    @Override
    public final SettingSpec.FromBytesConverter getFromBytesConverter() {
        return this.fromBytesConverter;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Class getPayloadType() {
        return this.payloadType;
    }

    @Override
    public final ImmutableList getReaders() {
        return this.readers;
    }

    @Override
    public final Function getToBytesConverter() {
        return this.toBytesConverter;
    }

    @Override
    public final ImmutableList getWriters() {
        return this.writers;
    }

    /**
     * Seeds h with nameHash ^ 1000003 and folds each following field in as h = h * 1000003 ^ hash,
     * with null optional fields adding 0. For example, with name and feature name hashing to 0, h
     * after two steps is 1000003 * 1000003 = 1000006000009, which wraps to -721379959 as an int.
     */
    public final int hashCode() {
        int nameHash = this.name.hashCode();
        int featureNameHash = this.featureName.hashCode();
        int payloadTypeHash = this.payloadType.hashCode();
        int readersHash = this.readers.hashCode();
        int writersHash = this.writers.hashCode();
        Object fallback = this.fallbackValue;
        int fallbackHash = fallback == null ? 0 : fallback.hashCode();
        Function toBytes = this.toBytesConverter;
        int toBytesHash = toBytes == null ? 0 : toBytes.hashCode();
        int fromBytesHash = 0;
        SettingSpec.FromBytesConverter fromBytes = this.fromBytesConverter;
        if (fromBytes != null) {
            fromBytesHash = fromBytes.hashCode();
        }
        return ((((((((((((((nameHash ^ 1000003) * 1000003) ^ featureNameHash) * 1000003) ^ payloadTypeHash) * 1000003) ^ readersHash) * 1000003) ^ writersHash) * 1000003) ^ fallbackHash) * 1000003) ^ toBytesHash) * 1000003) ^ fromBytesHash;
    }

    /**
     * Compares against any WatchSpecificSetting through its getters. Required fields need no null
     * guard because build never leaves them null, and the method returns false as soon as one
     * field differs.
     */
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WatchSpecificSetting)) {
            return false;
        }
        SettingSpec settingSpec = (WatchSpecificSetting) other;
        if (!this.name.equals(settingSpec.getName()) || !this.featureName.equals(settingSpec.getFeatureName()) || !this.payloadType.equals(settingSpec.getPayloadType()) || !this.readers.equals(settingSpec.getReaders()) || !this.writers.equals(settingSpec.getWriters())) {
            return false;
        }
        // Null-aware match for the optional fallback: null equals only null, and the two converter
        // blocks repeat this pattern.
        Object fallback = this.fallbackValue;
        if (fallback == null) {
            if (settingSpec.getFallbackValue() != null) {
                return false;
            }
        } else if (!fallback.equals(settingSpec.getFallbackValue())) {
            return false;
        }
        Function toBytes = this.toBytesConverter;
        if (toBytes == null) {
            if (settingSpec.getToBytesConverter() != null) {
                return false;
            }
        } else if (!toBytes.equals(settingSpec.getToBytesConverter())) {
            return false;
        }
        SettingSpec.FromBytesConverter fromBytes = this.fromBytesConverter;
        if (fromBytes == null) {
            if (settingSpec.getFromBytesConverter() != null) {
                return false;
            }
        } else if (!fromBytes.equals(settingSpec.getFromBytesConverter())) {
            return false;
        }
        return true;
    }

    /**
     * Output starts with WatchSpecificSetting{ and lists the eight fields as name=value pairs in
     * hashCode order.
     */
    public final String toString() {
        String nameValue = this.name;
        String featureNameValue = this.featureName;
        Class payloadTypeValue = this.payloadType;
        ImmutableList readersValue = this.readers;
        ImmutableList writersValue = this.writers;
        Object fallback = this.fallbackValue;
        Function toBytes = this.toBytesConverter;
        return "WatchSpecificSetting{name=" + nameValue + ", featureName=" + featureNameValue + ", payloadType=" + payloadTypeValue + ", readers=" + readersValue + ", writers=" + writersValue + ", fallbackValue=" + fallback + ", toBytesConverter=" + toBytes + ", fromBytesConverter=" + this.fromBytesConverter + "}";
    }

/**
 * Builder holding property values until build; setters chain, later calls replace earlier values,
 * and one builder can build repeatedly.
 */
public static final class Builder extends WatchSpecificSetting.Builder {
    public Object fallbackValue;
    public String featureName;
    public SettingSpec.FromBytesConverter fromBytesConverter;
    public String name;
    public Class payloadType;
    public ImmutableList readers;
    public Function toBytesConverter;
    public ImmutableList writers;

    @Override
    public final SettingSpec.Builder setFallbackValue(Object fallbackValue) {
        this.fallbackValue = fallbackValue;
        return this;
    }

    @Override
    public final SettingSpec.Builder setFeatureName(String featureName) {
        if (featureName != null) {
            this.featureName = featureName;
            return this;
        }
        throw new NullPointerException("Null featureName");
    }

    @Override
    public final SettingSpec.Builder setFromBytesConverter(SettingSpec.FromBytesConverter fromBytesConverter) {
        this.fromBytesConverter = fromBytesConverter;
        return this;
    }

    @Override
    public final SettingSpec.Builder setName(String name) {
        // Fails fast on null with a message naming the property, so the error points at the bad
        // call rather than at build.
        if (name != null) {
            this.name = name;
            return this;
        }
        throw new NullPointerException("Null name");
    }

    @Override
    public final SettingSpec.Builder setPayloadType(Class payloadType) {
        if (payloadType != null) {
            this.payloadType = payloadType;
            return this;
        }
        throw new NullPointerException("Null payloadType");
    }

    @Override
    public final SettingSpec.Builder setReaders(App[] apps) {
        this.readers = ImmutableList.copyOf(apps);
        return this;
    }

    @Override
    public final SettingSpec.Builder setToBytesConverter(Function toBytesConverter) {
        this.toBytesConverter = toBytesConverter;
        return this;
    }

    @Override
    public final SettingSpec.Builder setWriters(App[] apps) {
        // Copies the array with ImmutableList.copyOf, which throws NullPointerException for a null
        // array or a null element; an empty array is accepted as an empty list.
        this.writers = ImmutableList.copyOf(apps);
        return this;
    }

    @Override
    public final WatchSpecificSetting build() {
        String featureNameValue;
        Class payloadTypeValue;
        ImmutableList readersValue;
        ImmutableList writersValue;
        String nameValue = this.name;
        // Reads each required field once; the first null short-circuits to the error report.
        if (nameValue != null && (featureNameValue = this.featureName) != null && (payloadTypeValue = this.payloadType) != null && (readersValue = this.readers) != null && (writersValue = this.writers) != null) {
            Object fallback = this.fallbackValue;
            Function toBytes = this.toBytesConverter;
            AutoValue_WatchSpecificSetting setting = new AutoValue_WatchSpecificSetting();
            setting.name = nameValue;
            setting.featureName = featureNameValue;
            setting.payloadType = payloadTypeValue;
            setting.readers = readersValue;
            setting.writers = writersValue;
            setting.fallbackValue = fallback;
            setting.toBytesConverter = toBytes;
            setting.fromBytesConverter = this.fromBytesConverter;
            // Orders the eight field stores before the return, so a thread that gets the instance
            // through a data race sees the fields written even though none is final.
            VarHandle.storeStoreFence();
            return setting;
        }
        // Collects each unset required property in field order; with only readers and writers
        // unset, the message is "Missing required properties: readers writers".
        StringBuilder sb = new StringBuilder();
        if (this.name == null) {
            sb.append(" name");
        }
        if (this.featureName == null) {
            sb.append(" featureName");
        }
        if (this.payloadType == null) {
            sb.append(" payloadType");
        }
        if (this.readers == null) {
            sb.append(" readers");
        }
        if (this.writers == null) {
            sb.append(" writers");
        }
        throw new IllegalStateException("Missing required properties:" + sb);
    }
}
}
