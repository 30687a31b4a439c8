/*
 * Describes each one-handed gesture with an event number, the global settings name that stores the
 * user's choice, a label string and a resource holding its default. setting() turns an entry into
 * an IntBackedBooleanSetting in the global settings scope, so the gesture's switch reads and
 * writes an int-backed boolean under settingName.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.Resources;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting;
import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsRepo;
import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsRepoKt;
import com.google.android.clockwork.settings.v2.viewmodel.common.WearResourceWrapperKt;

public enum GestureData {
    PRIMARY(1, "gesture_primary_action_user_preference", R.string.pref_oneHandedGestures_primaryAction, R.animator.fragment_open_exit),
    DISMISS(2, "gesture_dismiss_action_user_preference", R.string.pref_oneHandedGestures_dismissAction, R.animator.fragment_fade_exit);
    public final int defaultValueResourceId;
    /**
     * Event number per gesture; for example, PRIMARY carries 1 and DISMISS carries 2.
     */
    public final int gestureEvent;
    public final int labelResourceId;
    public final String settingName;

    private GestureData(int gestureEvent, String settingName, int labelResourceId, int defaultValueResourceId) {
        this.gestureEvent = gestureEvent;
        this.settingName = settingName;
        this.labelResourceId = labelResourceId;
        this.defaultValueResourceId = defaultValueResourceId;
    }

    /**
     * Builds a new setting object on every call from the application's ContentResolver; getClass
     * throws NullPointerException if the application or the resolver is null.
     */
    public final IntBackedBooleanSetting setting(Application application) {
        boolean defaultValue = false;
        application.getClass();
        ContentResolver contentResolver = application.getContentResolver();
        contentResolver.getClass();
        SettingsRepo.ScopeFactory scopeFactory = SettingsRepoKt.getSettings(contentResolver).global;
        String settingName = this.settingName;
        // The default comes from the wear resources; without them the gesture is off.
        Resources wearResourcesOrNull = WearResourceWrapperKt.getWearResourcesOrNull(application);
        if (wearResourcesOrNull != null) {
            defaultValue = wearResourcesOrNull.getBoolean(this.defaultValueResourceId);
        }
        // The name is passed unchanged, so each entry reads and writes only its own key, for
        // example "gesture_dismiss_action_user_preference" for DISMISS.
        return scopeFactory.intBackedBoolean(settingName, defaultValue);
    }
}
