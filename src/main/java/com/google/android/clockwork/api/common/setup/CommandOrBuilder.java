/*
 * Empty marker interface shared by Command and Command.Builder; declares no methods.
 */
package com.google.android.clockwork.api.common.setup;

public interface CommandOrBuilder {
}
