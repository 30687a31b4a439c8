/*
 * Handles the two interactive rows of ManageAssistFragment. A change of the read-screen-context
 * switch writes the app-op for the default assistant's uid. A click on the default-assist row
 * opens the role management intent. It reads the fragment's public fields directly, so it relies
 * on onCreatePreferences having set them.
 */
package com.google.android.clockwork.settings.apps.assist;

import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.android.settingslib.applications.DefaultAppInfo;

final public class ManageAssistListener implements
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    private final ManageAssistFragment fragment;

    ManageAssistListener(ManageAssistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ManageAssistFragment fragment = this.fragment;
        DefaultAppInfo defaultAssist = fragment.getDefaultAppInfo();
        if (defaultAssist != null) {
            String packageName = defaultAssist.componentName.getPackageName();
            int uid;
            try {
                uid = fragment.mPackageManager.getPackageUidAsUser(
                        packageName, fragment.mUserId);
            } catch (PackageManager.NameNotFoundException e) {
                // Returning false rejects the switch change when the assistant's package cannot be
                // resolved; the same happens when no assistant is set.
                return false;
            }
            // Off writes MODE_IGNORED; the fragment's check treats only MODE_ALLOWED and
            // MODE_DEFAULT as on.
            fragment.mAppOpsManager.setUidMode(ManageAssistFragment.OPSTR_ASSIST_SCREEN_CONTEXT,
                    uid, (Boolean) newValue
                    ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ManageAssistFragment fragment = this.fragment;
        if (TextUtils.equals(preference.getKey(), ManageAssistFragment.PREF_DEFAULT_ASSIST)) {
            if (fragment.mDefaultAssistIntent != null) {
                fragment.getActivity().startActivity(fragment.mDefaultAssistIntent);
            }
            // The click is consumed even when no intent is available.
            return true;
        }
        return false;
    }
}
