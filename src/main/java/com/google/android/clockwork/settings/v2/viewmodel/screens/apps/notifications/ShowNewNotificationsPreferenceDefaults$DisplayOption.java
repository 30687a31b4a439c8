/*
 * Value type for a display option whose equality ignores content. equals returns true for any
 * instance of this class, and toString always returns the same fixed text with a null label, value
 * and secondary label.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

public final class ShowNewNotificationsPreferenceDefaults$DisplayOption {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowNewNotificationsPreferenceDefaults$DisplayOption;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        return "DisplayOption(label=null, value=null, secondaryLabel=null)";
    }
}
