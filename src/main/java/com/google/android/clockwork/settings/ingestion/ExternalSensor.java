package com.google.android.clockwork.settings.ingestion;

import java.util.Iterator;
import java.util.Set;

/**
 * The config lookups below return the first entry of the matching class in getConfigValues
 * iteration order.
 */
public interface ExternalSensor {
    Set getConfigValues();

    ExternalSensorIdentifier getIdentifier();

    String getName();

    Set getSupportedDataTypes();

    Set getSupportedFeatures();

    ExternalSensorType getType();

    /**
     * Returns the first DistanceConfig's wheelCircumferenceMm. Returns null when the set holds no
     * DistanceConfig.
     */
    default Integer getWheelCircumferenceMm() {
        Object obj;
        Iterator it = getConfigValues().iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (obj instanceof DistanceConfig) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        DistanceConfig distanceConfig = (DistanceConfig) obj;
        if (distanceConfig == null) {
            return null;
        }
        return distanceConfig.wheelCircumferenceMm;
    }

    /**
     * Does the same search for CrankConfig and returns null when none is present.
     */
    default Integer getCrankLengthHalfMm() {
        Object obj;
        Iterator it = getConfigValues().iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (obj instanceof CrankConfig) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        CrankConfig crankConfig = (CrankConfig) obj;
        if (crankConfig == null) {
            return null;
        }
        return crankConfig.crankLengthHalfMm;
    }
}
