/*
 * Helpers that open a settings fragment inside InternalSettingsPreferenceActivity by naming its
 * class, with optional arguments, in the ":android:show_fragment" extras, and then find what that
 * host shows. open(Class, Bundle) builds that intent and hands it to open(Intent). open(Intent)
 * also accepts intents a screen started, so tests can follow a tap from one screen to the next.
 * After opening or clicking, the main looper is idled so fragment transactions and posted work
 * finish before any lookup. shown and pref search the host's current fragments, and
 * clickDialogButton lays out a dialog's window so its views can be found by content description.
 */
package com.google.android.clockwork.settings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.common.InternalSettingsPreferenceActivity;

import org.robolectric.Robolectric;

/** Opens a legacy settings screen the way the app does: in the settings host, by fragment name. */
public final class SettingsScreens {
    private SettingsScreens() {}

    /**
     * args may be null, and then the fragment-args extra is left out.
     */
    public static FragmentActivity open(Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InternalSettingsPreferenceActivity.class)
                .putExtra(":android:show_fragment", fragment.getName());
        if (args != null) {
            intent.putExtra(":android:show_fragment_args", args);
        }
        return open(intent);
    }

    /** Starts the settings host with {@code intent}, as a row that names a fragment does. */
    public static FragmentActivity open(Intent intent) {
        FragmentActivity activity = Robolectric.buildActivity(InternalSettingsPreferenceActivity.class, intent).setup().get();
        // Idling lets the fragment the host commits attach before shown() searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the first attached fragment that is an instance of type, subclasses included, in the
     * order the fragment manager lists them.
     */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test and names the missing fragment class.
        throw new AssertionError("not shown: " + type.getName());
    }

    /** Clicks the button described {@code description} in the dialog shown under {@code tag}. */
    public static void clickDialogButton(FragmentActivity activity, String tag, String description) {
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(tag);
        android.view.View root = dialog.requireDialog().getWindow().getDecorView();
        // Measures and lays out the decor view at a fixed size of 454 by 454 with EXACTLY specs,
        // so its views have bounds before they are searched and clicked.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(454, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(454, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 454, 454);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, description, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Clicks the first match only. When nothing matches the description, get(0) throws
        // IndexOutOfBoundsException.
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the fragment has no preference with that key, and throws AssertionError
     * when the fragment is not shown.
     */
    public static Preference pref(FragmentActivity activity, Class<? extends PreferenceFragmentCompat> type, String key) {
        return shown(activity, type).findPreference(key);
    }
}
