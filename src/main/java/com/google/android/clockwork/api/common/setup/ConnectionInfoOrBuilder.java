/*
 * Empty marker interface shared by ConnectionInfo and ConnectionInfo.Builder; declares no methods.
 */
package com.google.android.clockwork.api.common.setup;

public interface ConnectionInfoOrBuilder {
}
