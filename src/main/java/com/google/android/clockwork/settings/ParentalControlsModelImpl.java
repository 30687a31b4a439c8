package com.google.android.clockwork.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/** Finds the activity of another app that shows the parental controls of this user. */
public class ParentalControlsModelImpl {
    static final String ACTION_SHOW_PARENTAL_CONTROLS = "android.settings.SHOW_PARENTAL_CONTROLS";

    public Context mContext;

    /** The explicit intent for that activity, or null when no other app offers one. */
    public Intent getParentalControlsIntent() {
        Intent intent = new Intent(ACTION_SHOW_PARENTAL_CONTROLS);
        for (ResolveInfo info : mContext.getPackageManager().queryIntentActivities(intent, 0)) {
            if (!mContext.getPackageName().equals(info.activityInfo.packageName)) {
                return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        return null;
    }
}
