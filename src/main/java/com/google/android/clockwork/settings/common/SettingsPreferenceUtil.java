/*
 * Removes from a preference group each direct child whose key starts with a given prefix; nested
 * groups are not searched.
 */
package com.google.android.clockwork.settings.common;

import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import java.util.ArrayList;

public final class SettingsPreferenceUtil {
    private SettingsPreferenceUtil() {
    }

    public static void removeAllPrefsWithKey(PreferenceGroup root, String prefix) {
        // A null group, or a null or empty prefix, makes the call do nothing.
        if (root != null && !TextUtils.isEmpty(prefix)) {
            // Matches are collected first and removed in a second pass, because removing while
            // indexing would shift later children down and skip some of them.
            ArrayList arrayList = new ArrayList();
            int preferenceCount = root.getPreferenceCount();
            for (int i = 0; i < preferenceCount; i++) {
                Preference preference = root.getPreference(i);
                String key = preference.getKey();
                // Preferences with no key never match.
                if (key != null && key.startsWith(prefix)) {
                    arrayList.add(preference);
                }
            }
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                root.removePreference((Preference) arrayList.get(i2));
            }
        }
    }
}
