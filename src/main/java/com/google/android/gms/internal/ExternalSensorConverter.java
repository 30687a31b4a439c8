/*
 * Converts an ExternalSensorParcelable2 read from a parcel into an ExternalSensor settings object.
 * The single static method first checks the nested identifier's type. It then maps the type
 * string, the data-type strings, the feature strings and the config parcelables onto enums and
 * config objects. Each list becomes a Set through zzufx.zzj, and zzugl.zza is used instead when
 * the list is absent or that call returns null. The results are written into a fresh
 * ExternalSensor, followed by a store-store fence, before it is returned.
 */
package com.google.android.gms.internal;

import android.frameworks.stats.AnnotationValue$1$$ExternalSyntheticOutline0;

import com.google.android.gms.health.tracking.connecteddevices.settings.CrankConfig;
import com.google.android.gms.health.tracking.connecteddevices.settings.DistanceConfig;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensor;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorDataType;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorFeature;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorIdentifier$BluetoothAddress;
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorType;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public abstract class ExternalSensorConverter {
    public static final ExternalSensor toExternalSensor(final ExternalSensorParcelable2 sensorParcelable) {
        zzuhs.zze(sensorParcelable, "<this>");
        final ExternalSensorIdentifierParcelable identifierParcelable = sensorParcelable.identifier;
        zzuhs.zze(identifierParcelable, "<this>");
        // Type 1 is the only value handled here. ExternalSensorIdentifierConverter writes 1 for a
        // BluetoothAddress, so an identifier that goes out through that converter and comes back
        // lands in this branch.
        final int identifierType = identifierParcelable.type;
        if (identifierType == 1) {
            final ExternalSensorIdentifier$BluetoothAddress identifier = new ExternalSensorIdentifier$BluetoothAddress(identifierParcelable.macAddress);
            final String name = sensorParcelable.name;
            // Unmatched type values fall back to UNKNOWN.
            ExternalSensorType type = null;
            // Linear scan over every enum constant. The first one for which zzuhs.zzi returns true
            // wins, so if two constants shared a value, the earlier one would be chosen.
            for (final ExternalSensorType candidate : ExternalSensorType.values()) {
                if (zzuhs.zzi(candidate.value, sensorParcelable.typeValue)) {
                    type = candidate;
                    break;
                }
            }
            if (type == null) {
                type = ExternalSensorType.UNKNOWN;
            }
            final List<String> supportedDataTypeValues = sensorParcelable.supportedDataTypes;
            Set supportedDataTypes;
            if (supportedDataTypeValues != null) {
                final Collection<ExternalSensorDataType> dataTypes = new ArrayList<>(zzuga.zzd(supportedDataTypeValues));
                // Unlike features, every input string adds exactly one entry, because an unmatched
                // string adds UNKNOWN. For example, ["x", "y"] with neither matching gives two
                // UNKNOWN entries, which become one element in the resulting Set.
                for (final String value : supportedDataTypeValues) {
                    ExternalSensorDataType dataType = null;
                    for (final ExternalSensorDataType candidate : ExternalSensorDataType.values()) {
                        if (zzuhs.zzi(candidate.value, value)) {
                            dataType = candidate;
                            break;
                        }
                    }
                    if (dataType == null) {
                        dataType = ExternalSensorDataType.UNKNOWN;
                    }
                    dataTypes.add(dataType);
                }
                // A null result from zzufx.zzj is handled the same way as a null input list.
                supportedDataTypes = zzufx.zzj(dataTypes);
                if (supportedDataTypes == null) {
                    supportedDataTypes = zzugl.zza;
                }
            }
            else {
                supportedDataTypes = zzugl.zza;
            }
            // Unmatched feature values are dropped.
            final List<String> supportedFeatureValues = sensorParcelable.supportedFeatures;
            Set supportedFeatures;
            if (supportedFeatureValues != null) {
                final Collection<ExternalSensorFeature> features = new ArrayList<>();
                for (final String value : supportedFeatureValues) {
                    ExternalSensorFeature feature = null;
                    for (final ExternalSensorFeature candidate : ExternalSensorFeature.values()) {
                        if (zzuhs.zzi(candidate.value, value)) {
                            feature = candidate;
                            break;
                        }
                    }
                    if (feature != null) {
                        features.add(feature);
                    }
                }
                supportedFeatures = zzufx.zzj(features);
                if (supportedFeatures == null) {
                    supportedFeatures = zzugl.zza;
                }
            }
            else {
                supportedFeatures = zzugl.zza;
            }
            final List<ExternalSensorConfigParcelable> configParcelables = sensorParcelable.configValues;
            Set configValues;
            if (configParcelables != null) {
                final Collection<Object> configs = new ArrayList<>();
                for (final ExternalSensorConfigParcelable configParcelable : configParcelables) {
                    zzuhs.zze(configParcelable, "<this>");
                    // Config type 1 becomes a DistanceConfig and type 2 a CrankConfig, each only
                    // when its matching Integer is non-null. Any other type, or a missing value,
                    // adds nothing to the set.
                    final int configType = configParcelable.configType;
                    Integer wheelCircumferenceMm;
                    Object config;
                    // The assignment in the condition only runs when configType is 1. If the type
                    // is 1 but the value is null, control goes on to the type-2 test, which fails,
                    // so config ends up null and is skipped.
                    if (configType == 1 && (wheelCircumferenceMm = configParcelable.wheelCircumferenceMm) != null) {
                        final int wheelCircumference = wheelCircumferenceMm;
                        final DistanceConfig distanceConfig = new DistanceConfig();
                        config = distanceConfig;
                        distanceConfig.wheelCircumferenceMm = wheelCircumference;
                        // The fence comes after the field write, so that write is ordered before
                        // any later store that makes the object reachable.
                        VarHandle.storeStoreFence();
                    }
                    else if (configType == 2) {
                        final Integer crankLength = configParcelable.crankLength;
                        if (crankLength != null) {
                            // The crankLength value is copied unchanged into crankLengthHalfMm; no
                            // scaling is applied here.
                            final int crankLengthHalfMm = crankLength;
                            final CrankConfig crankConfig = new CrankConfig();
                            crankConfig.crankLengthHalfMm = crankLengthHalfMm;
                            VarHandle.storeStoreFence();
                            config = crankConfig;
                        }
                        else {
                            config = null;
                        }
                    }
                    else {
                        config = null;
                    }
                    if (config != null) {
                        configs.add(config);
                    }
                }
                configValues = zzufx.zzj(configs);
                if (configValues == null) {
                    configValues = zzugl.zza;
                }
            }
            else {
                configValues = zzugl.zza;
            }
            // Each value is passed to zzuhs.zze with its field name before the ExternalSensor is
            // filled in. The name comes straight from the parcelable, and the three sets come from
            // the conversions above.
            zzuhs.zze(name, "name");
            zzuhs.zze(supportedDataTypes, "supportedDataTypes");
            zzuhs.zze(supportedFeatures, "supportedFeatures");
            zzuhs.zze(configValues, "configValues");
            final ExternalSensor externalSensor = new ExternalSensor();
            externalSensor.identifier = identifier;
            externalSensor.name = name;
            externalSensor.type = type;
            externalSensor.supportedDataTypes = supportedDataTypes;
            externalSensor.supportedFeatures = supportedFeatures;
            externalSensor.configValues = configValues;
            // The fence orders all six field writes before the returned reference is stored
            // anywhere by the caller.
            VarHandle.storeStoreFence();
            return externalSensor;
        }
        // Only Bluetooth address identifiers are supported.
        Buffer$$ExternalSyntheticBUOutline0.m(AnnotationValue$1$$ExternalSyntheticOutline0.m(identifierType,
                "Unknown identifier type: "));
        // If control reaches this line, the method yields null instead of an ExternalSensor, for
        // example when the identifier type is 2.
        return null;
    }
}
