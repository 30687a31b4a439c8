// Part of the stand-in for settingslib's enterprise controllers: opens the supervision app's page
// for a restricted setting.
package com.android.settingslib.enterprise;

import android.app.admin.EnforcingAdmin;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class SupervisedRestrictions {
    private SupervisedRestrictions() {}

    /**
     * A listener that opens the admin app's page for {@code settingKey}, or null when the admin is
     * unknown or its app has no such page.
     */
    static DialogInterface.OnClickListener openSupervisorSetting(
            Context context, EnforcingAdmin admin, int settingKey) {
        if (admin == null) {
            return null;
        }
        Intent intent =
                new Intent(Settings.ACTION_MANAGE_SUPERVISOR_RESTRICTED_SETTING)
                        .setPackage(admin.getPackageName())
                        .putExtra(Settings.EXTRA_SUPERVISOR_RESTRICTED_SETTING_KEY, settingKey)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return (dialog, which) -> context.startActivity(intent);
    }
}
