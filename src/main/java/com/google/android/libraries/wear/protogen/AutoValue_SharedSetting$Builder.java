package com.google.android.libraries.wear.protogen;

import androidx.fragment.app.FragmentStore$$ExternalSyntheticBUOutline0;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.RegularImmutableList;

import java.lang.invoke.VarHandle;

/**
 * Collects the fields for a SharedSetting; every setter returns this, so calls can be chained.
 */
public final class AutoValue_SharedSetting$Builder extends SharedSetting$Builder {
    public Object fallbackValue;
    public String featureName;
    public SettingSpec$FromBytesConverter fromBytesConverter;
    public String name;
    public Class payloadType;
    public RegularImmutableList readers;
    public Function toBytesConverter;
    public RegularImmutableList writers;

    @Override
    public final SettingSpec$Builder setFallbackValue(Object fallbackValue) {
        this.fallbackValue = fallbackValue;
        return this;
    }

    @Override
    public final SettingSpec$Builder setFeatureName(String featureName) {
        // Required fields reject null right away, and the exception names the field.
        if (featureName != null) {
            this.featureName = featureName;
            return this;
        }
        throw new NullPointerException("Null featureName");
    }

    @Override
    public final SettingSpec$Builder setFromBytesConverter(SettingSpec$FromBytesConverter fromBytesConverter) {
        // Optional converter; null is stored as given.
        this.fromBytesConverter = fromBytesConverter;
        return this;
    }

    @Override
    public final SettingSpec$Builder setName(String name) {
        if (name != null) {
            this.name = name;
            return this;
        }
        throw new NullPointerException("Null name");
    }

    @Override
    public final SettingSpec$Builder setPayloadType(Class payloadType) {
        if (payloadType != null) {
            this.payloadType = payloadType;
            return this;
        }
        throw new NullPointerException("Null payloadType");
    }

    @Override
    public final SettingSpec$Builder setReaders(App[] apps) {
        // Copies the array, so later changes to the caller's array never reach the setting. A null
        // element makes copyOf throw.
        this.readers = ImmutableList.copyOf(apps);
        return this;
    }

    @Override
    public final SettingSpec$Builder setToBytesConverter(Function toBytesConverter) {
        this.toBytesConverter = toBytesConverter;
        return this;
    }

    @Override
    public final SettingSpec$Builder setWriters(App[] apps) {
        this.writers = ImmutableList.copyOf(apps);
        return this;
    }

    @Override
    public final SharedSetting build() {
        String featureNameValue;
        Class payloadTypeValue;
        RegularImmutableList readersValue;
        RegularImmutableList writersValue;
        String nameValue = this.name;
        // Each required field is read once into a local. The setting is created only when all five
        // are set.
        if (nameValue != null && (featureNameValue = this.featureName) != null && (payloadTypeValue = this.payloadType) != null && (readersValue = this.readers) != null && (writersValue = this.writers) != null) {
            Object fallback = this.fallbackValue;
            Function toBytes = this.toBytesConverter;
            AutoValue_SharedSetting setting = new AutoValue_SharedSetting();
            setting.name = nameValue;
            setting.featureName = featureNameValue;
            setting.payloadType = payloadTypeValue;
            setting.readers = readersValue;
            setting.writers = writersValue;
            setting.fallbackValue = fallback;
            setting.toBytesConverter = toBytes;
            setting.fromBytesConverter = this.fromBytesConverter;
            // Keeps the field writes ahead of any later store of the reference, so a thread that
            // sees the setting also sees its fields.
            VarHandle.storeStoreFence();
            return setting;
        }
        // Lists every missing required field after the prefix, each with a leading space, for
        // example " name readers".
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
        FragmentStore$$ExternalSyntheticBUOutline0.m(sb, "Missing required properties:");
        return null;
    }
}
