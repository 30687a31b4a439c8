package com.google.android.clockwork.settings.v2.viewmodel.common;

/**
 * Default [EnvironmentChecker].
 */
public final class DefaultEnvironmentChecker implements EnvironmentChecker {
    @Override
    public boolean isExternalStorageEmulated() {
        return android.os.Environment.isExternalStorageEmulated();
    }
}
