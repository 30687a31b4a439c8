/*
 * Answers two backup questions for the settings screens: whether the backup service runs for the
 * context's user, and which activity of the backup package holds the backup settings.
 */
package com.google.android.clockwork.settings;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;

/** Backup state from BackupManager; the settings screen is the backup transport's activity. */
public class BackupSettingsHelper implements IBackupSettingsHelper {
    static final String ACTION_BACKUP_SETTINGS = "com.google.android.gms.backup.ACTION_BACKUP_SETTINGS";
    static final String BACKUP_PACKAGE = "com.google.android.gms";

    private final Context mContext;

    public BackupSettingsHelper(Context context) {
        mContext = context;
    }

    @Override
    public boolean isBackupServiceActive() {
        // A new BackupManager is made on each call, and the query is for the user the context runs
        // as.
        return new BackupManager(mContext).isBackupServiceActive(mContext.getUser());
    }

    @Override
    public Intent getIntentForBackupSettings() {
        Intent intent = new Intent(ACTION_BACKUP_SETTINGS).setPackage(BACKUP_PACKAGE);
        return intent.resolveActivity(mContext.getPackageManager()) != null ? intent : null;
    }
}
