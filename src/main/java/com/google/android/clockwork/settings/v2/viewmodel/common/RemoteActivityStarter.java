package com.google.android.clockwork.settings.v2.viewmodel.common;

/**
 * An interface for cross-process/application activity starter.
 */
public interface RemoteActivityStarter {
}
