// Stand-in for the watch platform's mode manager service (the "ModeManager" system service behind
// IModeManager, not on this host). The service owns one zen rule per mode: the first time a mode's key
// is asked for, it adds that mode's AutomaticZenRule (silent but alarms) to NotificationManager, and
// from then on answers the rule's id. Kept for the process.
package com.android.clockwork.modes;

import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.service.notification.ZenPolicy;

import java.util.HashMap;
import java.util.Map;

public final class ModeManagerService extends IModeManager.Stub {
    private final NotificationManager mNotificationManager;
    private final Map<String, String> mZenRuleIds = new HashMap<>();

    public ModeManagerService(Context context) {
        mNotificationManager = context.getSystemService(NotificationManager.class);
    }

    /** The zen rule id of the mode {@code key} names (bedtime, theater), null for other keys. */
    @Override
    public synchronized String getString(String key, boolean shared) {
        String name;
        int type;
        if ("bedtime_mode_zen_rule_id".equals(key)) {
            name = "Bedtime mode";
            type = AutomaticZenRule.TYPE_BEDTIME;
        } else if ("theater_mode_zen_rule_id".equals(key)) {
            name = "Theater mode";
            type = AutomaticZenRule.TYPE_THEATER;
        } else {
            return null;
        }
        String id = mZenRuleIds.get(key);
        if (id == null) {
            id = mNotificationManager.addAutomaticZenRule(
                    new AutomaticZenRule.Builder(name, Uri.parse("condition://android/" + key))
                            .setOwner(new ComponentName("android", ModeManagerService.class.getName()))
                            .setType(type)
                            .setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
                            .setZenPolicy(new ZenPolicy.Builder().disallowAllSounds().allowAlarms(true).build())
                            .build());
            mZenRuleIds.put(key, id);
        }
        return id;
    }
}
