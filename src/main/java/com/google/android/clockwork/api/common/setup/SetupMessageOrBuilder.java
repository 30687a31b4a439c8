/*
 * Declares no methods; SetupMessage and its builder both implement it as a shared type.
 */
package com.google.android.clockwork.api.common.setup;

public interface SetupMessageOrBuilder {
}
