/*
 * Empty marker interface shared by CellularInfo and CellularInfo.Builder; declares no methods.
 */
package com.google.android.clockwork.api.common.setup;

public interface CellularInfoOrBuilder {
}
