/*
 * Reports facts of the storage environment; implemented by DefaultEnvironmentChecker.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

public interface EnvironmentChecker {
    boolean isExternalStorageEmulated();
}
