/*
 * Value-style class whose toString returns fixed text listing identifier, operationName,
 * transaction and processResult, each rendered as null. equals returns true for the same reference
 * and false for any object that is not an EsmTransactionConfig.
 */
package com.google.android.clockwork.settings.ingestion;

public final class EsmTransactionConfig {

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EsmTransactionConfig) {
            throw null;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "EsmTransactionConfig(identifier=null, operationName=" + ((String) null) + ", transaction=" + ((Object) null) + ", processResult=" + ((Object) null) + ")";
    }
}
