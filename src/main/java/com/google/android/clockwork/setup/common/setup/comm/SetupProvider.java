/*
 * Adds no members to Closeable, so implementers need only provide close().
 */
package com.google.android.clockwork.setup.common.setup.comm;

import java.io.Closeable;

public interface SetupProvider extends Closeable {
}
