package com.google.android.clockwork.settings;

import android.content.Intent;

/** Tells whether backup runs on this watch and which screen holds its settings. */
public interface IBackupSettingsHelper {
    boolean isBackupServiceActive();

    /** The intent that opens the backup settings, or null when no activity takes it. */
    Intent getIntentForBackupSettings();
}
