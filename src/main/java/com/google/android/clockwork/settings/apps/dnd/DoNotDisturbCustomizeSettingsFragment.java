/*
 * Builds the Do Not Disturb customization screen as a list of switches, each tied to one
 * priority-category bit of the system notification policy. onCreatePreferences reads the current
 * policy, inflates the preference XML, removes switches that do not apply (by paired device type
 * and the legacy flag), and passes each remaining switch to initDndOption. initDndOption sets the
 * switch's checked state from the policy masks and installs a listener that re-reads the policy on
 * each toggle, edits the masks and writes the result back. The alarm sound and vibration switches
 * share one category bit and also retitle the alarm description line.
 */
package com.google.android.clockwork.settings.apps.dnd;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemProperties;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

public class DoNotDisturbCustomizeSettingsFragment extends SettingsPreferenceFragmentCompat {

    static final String KEY_PREF_DND_OPTIONS_ALARMS = "pref_dndOptions_alarms";
    static final String KEY_PREF_DND_OPTIONS_ALARMS_CATEGORY = "pref_dndOptions_alarmsCategory";
    static final String KEY_PREF_DND_OPTIONS_ALARM_SOUND = "pref_dndOptions_alarmSound";
    static final String KEY_PREF_DND_OPTIONS_ALARM_VIBRATION = "pref_dndOptions_alarmVibration";
    static final String KEY_PREF_DND_OPTIONS_ALARM_DESCRIPTION = "pref_dndOptions_alarmDescription";
    static final String KEY_PREF_DND_OPTIONS_CATEGORY = "pref_dndOptions_category";
    static final String KEY_PREF_DND_OPTIONS_STARRED_CALLERS = "pref_dndOptions_starredCallers";
    static final String KEY_PREF_DND_OPTIONS_REPEAT_CALLERS = "pref_dndOptions_repeatCallers";
    static final String KEY_PREF_DND_OPTIONS_REMINDERS = "pref_dndOptions_reminders";
    static final String KEY_PREF_DND_OPTIONS_EVENTS = "pref_dndOptions_events";
    static final String KEY_PREF_DND_OPTIONS_MEDIA_SOUNDS = "pref_dndOptions_mediaSounds";

    /**
     * Chosen at construction from a system property (default true); it decides which switches
     * onCreatePreferences keeps, so changing it only affects screens built afterwards.
     */
    public boolean mUseLegacyDND;
    /**
     * Set in onCreatePreferences before any listener is installed; listeners read the live policy
     * through it at toggle time.
     */
    public NotificationManager mNotificationManager;

    /**
     * ALL shows and edits the category bit itself; SOUND and VIBRATION are checked only when the
     * category bit is set and their own mask also allows it.
     */
    enum BreakthroughType {
        ALL, SOUND, VIBRATION
    }

    /**
     * When non-null, toggling the switch also rewrites the policy's call-senders value:
     * mEnabledVal when turned on, 0 when off. When null, the listener keeps the current
     * call-senders value.
     */
    static class SwitchPreferenceValueProvider {
        public byte mEnabledVal;
    }

    public DoNotDisturbCustomizeSettingsFragment() {
        super();
        mUseLegacyDND = SystemProperties.getBoolean("persist.use_legacy_dnd", true);
    }

    /**
     * Only the alarm switches (bit 32) call this, both at setup and after each toggle, so the
     * description tracks whether alarms can break through at all.
     */
    public final void updateAlarmsDescription(boolean z) {
        Preference preference = findPreference(KEY_PREF_DND_OPTIONS_ALARM_DESCRIPTION);
        if (z) {
            preference.setTitle(getContext().getResources().getString(R.string.pref_priorityModeCustomizeAlarmDescriptionOn));
        } else {
            preference.setTitle(getContext().getResources().getString(R.string.pref_priorityModeCustomizeAlarmDescriptionOff));
        }
    }

    /**
     * The policy argument only sets the initial checked state; the listener fetches a fresh
     * policy, so edits from other switches made since setup are kept.
     */
    public final void initDndOption(SwitchPreference switchPreference, int category, SwitchPreferenceValueProvider switchPreferenceValueProvider, NotificationManager.Policy policy, BreakthroughType type) {
        boolean checked;
        int priorityCategories = policy.priorityCategories;
        boolean allowed = (category & priorityCategories) != 0;
        // A value of -1 for the sound/vibration masks means "same as priorityCategories".
        switch (type) {
            case ALL: {
                checked = allowed;
                break;
            }
            case SOUND: {
                if (!allowed) {
                    checked = false;
                } else {
                    int allowSound = policy.allowSoundForPriorityCategory;
                    checked = allowSound == -1 || (allowSound & category) != 0;
                }
                break;
            }
            case VIBRATION: {
                if (!allowed) {
                    checked = false;
                } else {
                    int allowVibration = policy.allowVibrationForPriorityCategory;
                    checked = allowVibration == -1 || (allowVibration & category) != 0;
                }
                break;
            }
            default:
                throw new RuntimeException();
        }

        switchPreference.setChecked(checked);
        // At setup the description follows the category bit alone, regardless of the sound and
        // vibration masks.
        if (category == 32) {
            updateAlarmsDescription((priorityCategories & category) != 0);
        }

        switchPreference.setOnPreferenceChangeListener((Preference preference, Object newValue) -> {
            // Narrowed to a byte; every category passed in this class is at most 64, so it fits
            // without changing sign.
            byte partialValue = (byte) category;
            final Boolean enabled = (Boolean) newValue;
            NotificationManager.Policy currentPolicy = this.mNotificationManager.getNotificationPolicy();
            int newCategories = currentPolicy.priorityCategories;
            int newAllowSound = currentPolicy.allowSoundForPriorityCategory;
            int newAllowVibration = currentPolicy.allowVibrationForPriorityCategory;
            // Expanding -1 to the current categories turns the shorthand into a real mask, so
            // single bits can then be set or cleared without affecting other categories.
            if (newAllowSound == -1) {
                newAllowSound = newCategories;
            }
            if (newAllowVibration == -1) {
                newAllowVibration = newCategories;
            }
            BreakthroughType vibration = BreakthroughType.VIBRATION;
            BreakthroughType sound = BreakthroughType.SOUND;
            if (enabled) {
                newCategories |= partialValue;
                // ALL switches set the bit in both masks, keeping other categories' bits. SOUND
                // and VIBRATION switches edit only their own mask.
                if (type != sound) {
                    if (type == vibration) {
                        newAllowVibration |= partialValue;
                    } else {
                        newAllowVibration |= partialValue;
                        newAllowSound |= partialValue;
                    }
                } else {
                    newAllowSound |= partialValue;
                }
            } else if (type != sound) {
                if (type == vibration) {
                    newAllowVibration &= ~partialValue;
                } else {
                    newCategories &= ~partialValue;
                    newAllowSound &= ~partialValue;
                    newAllowVibration &= ~partialValue;
                }
            } else {
                newAllowSound &= ~partialValue;
            }
            // A category with neither sound nor vibration allowed is dropped. Example for alarms
            // (32): vibration already off, user turns sound off, so both masks lack 32 and the
            // alarms bit is removed from the categories too.
            boolean noBreakthrough = ((newAllowSound & partialValue) | (partialValue & newAllowVibration)) == 0;
            if (noBreakthrough) {
                newCategories &= ~partialValue;
            }
            if (partialValue == 32) {
                this.updateAlarmsDescription(!noBreakthrough);
            }
            // Message senders are always copied from the current policy; call senders change only
            // for a switch that has a value provider.
            NotificationManager.Policy newPolicy = new NotificationManager.Policy(newCategories, switchPreferenceValueProvider == null ? currentPolicy.priorityCallSenders : enabled ? switchPreferenceValueProvider.mEnabledVal : 0, currentPolicy.priorityMessageSenders, -1, -1, -1, newAllowSound, newAllowVibration);
            LogUtils.logDebug("DoNotDisturbCustomizeSettingsFragment", "OnPreferenceChangeListener curPolicy=" + currentPolicy + " SET policy=" + newPolicy);
            // Returning true lets the switch show the new state; the policy is written first, so
            // the next toggle reads it back.
            this.mNotificationManager.setNotificationPolicy(newPolicy);
            return true;
        });
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        // Set before inflation so the preferences are built with the wear material styling.
        useWearMaterialPreferences = true;
        this.mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager.Policy notificationPolicy = this.mNotificationManager.getNotificationPolicy();
        LogUtils.logDebug("DoNotDisturbCustomizeSettingsFragment", "onCreatePreferences initialPolicy=" + notificationPolicy);
        addPreferencesFromResource(R.xml.prefs_dnd_customize);
        PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference(KEY_PREF_DND_OPTIONS_CATEGORY);
        // For this paired OS type the two caller switches are removed and never wired; otherwise
        // starred callers is always wired, and repeat callers only when not in legacy mode.
        if (Settings.Global.getInt(getContext().getContentResolver(), "paired_device_os_type", 0) == 2) {
            preferenceCategory.removePreference(findPreference(KEY_PREF_DND_OPTIONS_STARRED_CALLERS));
            preferenceCategory.removePreference(findPreference(KEY_PREF_DND_OPTIONS_REPEAT_CALLERS));
        } else {
            SwitchPreference starredPref = (SwitchPreference) findPreference(KEY_PREF_DND_OPTIONS_STARRED_CALLERS);
            SwitchPreferenceValueProvider switchPreferenceValueProvider = new SwitchPreferenceValueProvider();
            // Turning starred callers on sets call senders to 2 and turning it off sets 0, besides
            // toggling category bit 8.
            switchPreferenceValueProvider.mEnabledVal = (byte) 2;
            initDndOption(starredPref, 8, switchPreferenceValueProvider, notificationPolicy, BreakthroughType.ALL);
            if (this.mUseLegacyDND) {
                preferenceCategory.removePreference(findPreference(KEY_PREF_DND_OPTIONS_REPEAT_CALLERS));
            } else {
                initDndOption((SwitchPreference) findPreference(KEY_PREF_DND_OPTIONS_REPEAT_CALLERS), 16, null, notificationPolicy, BreakthroughType.ALL);
            }
        }
        // Legacy mode keeps reminders and events and drops repeat callers and media sounds;
        // non-legacy mode does the reverse.
        if (this.mUseLegacyDND) {
            initDndOption((SwitchPreference) findPreference(KEY_PREF_DND_OPTIONS_REMINDERS), 1, null, notificationPolicy, BreakthroughType.ALL);
            initDndOption((SwitchPreference) findPreference(KEY_PREF_DND_OPTIONS_EVENTS), 2, null, notificationPolicy, BreakthroughType.ALL);
        } else {
            preferenceCategory.removePreference(findPreference(KEY_PREF_DND_OPTIONS_REMINDERS));
            preferenceCategory.removePreference(findPreference(KEY_PREF_DND_OPTIONS_EVENTS));
        }

        // Looks up the same key as preferenceCategory, so both names refer to the same category.
        PreferenceCategory preferenceCategory2 = (PreferenceCategory) findPreference(KEY_PREF_DND_OPTIONS_CATEGORY);
        PreferenceCategory alarmsCategoryPref = (PreferenceCategory) findPreference(KEY_PREF_DND_OPTIONS_ALARMS_CATEGORY);

        Preference alarmsPref = findPreference(KEY_PREF_DND_OPTIONS_ALARMS);
        Preference alarmsVibrationPref = findPreference(KEY_PREF_DND_OPTIONS_ALARM_VIBRATION);
        Preference alarmsSoundPref = findPreference(KEY_PREF_DND_OPTIONS_ALARM_SOUND);

        // The single alarms switch is removed; alarms are instead controlled by separate sound and
        // vibration switches that both act on bit 32.
        preferenceCategory2.removePreference(alarmsPref);
        initDndOption((SwitchPreference) alarmsVibrationPref, 32, null, notificationPolicy, BreakthroughType.VIBRATION);
        initDndOption((SwitchPreference) alarmsSoundPref, 32, null, notificationPolicy, BreakthroughType.SOUND);

        Preference alarmsDescriptionPref = findPreference(KEY_PREF_DND_OPTIONS_ALARM_DESCRIPTION);
        // The description is moved under the alarms category so it sits with the two alarm
        // switches; updateAlarmsDescription still finds it by key afterwards.
        preferenceCategory2.removePreference(alarmsDescriptionPref);
        alarmsCategoryPref.addPreference(alarmsDescriptionPref);

        if (this.mUseLegacyDND) {
            preferenceCategory.removePreference(findPreference(KEY_PREF_DND_OPTIONS_MEDIA_SOUNDS));
        } else {
            initDndOption((SwitchPreference) findPreference(KEY_PREF_DND_OPTIONS_MEDIA_SOUNDS), 64, null, notificationPolicy, BreakthroughType.ALL);
        }
    }

    /**
     * Takes effect only when onCreatePreferences next runs; switches already on screen are not
     * re-added or removed.
     */
    public void setUseLegacyDND(boolean useLegacyDND) {
        this.mUseLegacyDND = useLegacyDND;
    }
}
