package com.google.android.clockwork.api.common.wifi;

import com.google.android.gms.wearable.DataMap;

/**
 * Built report payload whose equality, hash and string form all delegate to its DataMap, so two
 * payloads holding equal maps compare equal and hash alike.
 */
public final class WifiReportSettingResultPayload implements WifiReportSettingResultPayloadOrBuilder {
    /**
     * Set by the builder's build method; it must be non-null before equals, hashCode or toString
     * is called, because each dereferences it.
     */
    public DataMap dataMap;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof WifiReportSettingResultPayload) {
            // Compares map contents, not identity, so two payloads built separately from the same
            // entries are equal.
            return this.dataMap.equals(((WifiReportSettingResultPayload) obj).dataMap);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.dataMap.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.dataMap.toString();
    }
}
