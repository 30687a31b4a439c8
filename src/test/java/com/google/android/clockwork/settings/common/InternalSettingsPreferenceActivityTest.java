/*
 * Exercises InternalSettingsPreferenceActivity with an in-test fragment, Screen, whose rows are
 * built in code and then driven through the real RecyclerView. Three recursive view helpers find
 * rows and dialog buttons by visible text or content description, because the rows carry no view
 * ids: texts, row and withDescription. laidOutList must run before row. It forces a layout so the
 * list binds its children; without it the list has no children and row throws. The tests check the
 * next-screen intent, values saved to default shared preferences, and the choices and accept/deny
 * dialogs.
 */
package com.google.android.clockwork.settings.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearListPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A settings screen opened in InternalSettingsPreferenceActivity through ":android:show_fragment":
 * its rows, a row that opens the next screen, a switch, a list and an accept/deny switch.
 */
@RunWith(RobolectricTestRunner.class)
public final class InternalSettingsPreferenceActivityTest {

    /** A screen with the three kinds of wear rows. */
    public static final class Screen extends SettingsPreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The base class's setup runs first; the screen built below then replaces whatever it
            // set.
            super.onCreatePreferences(savedInstanceState, rootKey);
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
            WearPreference about = new WearPreference(requireContext());
            about.setTitle("About");
            about.setSummary("Model and version");
            // Pointing the row at Screen itself makes a click open another Screen, which the
            // activity turns into an intent carrying ":android:show_fragment".
            about.setFragment(Screen.class.getName());
            screen.addPreference(about);
            WearSwitchPreference wifi = new WearSwitchPreference(requireContext());
            // The key is the name under which the switch persists to default shared preferences,
            // read back as "wifi" by the tests.
            wifi.setKey("wifi");
            wifi.setTitle("Wi-Fi");
            screen.addPreference(wifi);
            WearListPreference size = new WearListPreference(requireContext());
            size.setKey("size");
            size.setTitle("Font size");
            size.setEntries(new CharSequence[] {"Small", "Large"});
            size.setEntryValues(new CharSequence[] {"s", "l"});
            screen.addPreference(size);
            // Unlike the plain switch, this one is meant to turn on only after its dialog is
            // accepted.
            AcceptDenySwitchPreferenceCompat location = new AcceptDenySwitchPreferenceCompat(requireContext());
            location.setKey("location");
            location.setTitle("Location");
            screen.addPreference(location);
            setPreferenceScreen(screen);
        }
    }

    /**
     * Depth-first search returning the first view, the root included, whose content description
     * equals the string. String.valueOf turns a null description into "null", so a view without a
     * description does not match a real label. Returns null when nothing matches; callers click
     * the result directly, so a missing button shows up as a NullPointerException.
     */
    private static View withDescription(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withDescription(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen's list, laid out tall enough to hold every row. */
    private static RecyclerView laidOutList(FragmentActivity activity) {
        RecyclerView list = activity.findViewById(androidx.preference.R.id.recycler_view);
        // Both specs are 0, which is MeasureSpec.UNSPECIFIED with size 0; the explicit layout
        // below supplies the real bounds.
        list.measure(0, 0);
        // A 2000-pixel height lets all four rows bind at once; a short height would attach only
        // the rows that fit, and row() could miss the later ones.
        list.layout(0, 0, 400, 2000);
        return list;
    }

    /**
     * Scans only the children currently attached, so the list must already be laid out. A row
     * matches when any of its visible texts equals the title exactly; for example, "About" matches
     * the row whose texts are ["About", "Model and version"].
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Collects the text of visible TextViews depth-first in child order. A hidden TextView adds
     * nothing, so a row without a summary yields only its title.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void screen_showsRows_switchToggles_listOpensChoices() {
        FragmentActivity activity = SettingsScreens.open(Screen.class, null);
        RecyclerView list = laidOutList(activity);

        // Comparing the whole list also checks that no other visible text, such as a widget label,
        // sits in the row.
        assertEquals(Arrays.asList("About", "Model and version"), texts(row(list, "About")));
        row(list, "About").performClick();
        // The row opens its sub-screen for a result, so the intent is read from the for-result
        // record.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InternalSettingsPreferenceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Screen.class.getName(), next.getStringExtra(":android:show_fragment"));

        row(list, "Wi-Fi").performClick();
        ShadowLooper.idleMainLooper();
        // The default of false means true here proves the click both turned the switch on and
        // saved it.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("wifi", false));

        row(list, "Font size").performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("Small", "Large")));
    }

    @Test
    public void acceptDenySwitch_turnsOnOnlyWhenAccepted() {
        FragmentActivity activity = SettingsScreens.open(Screen.class, null);
        RecyclerView list = laidOutList(activity);
        // Cancel runs before OK on the same switch: after Cancel the value must stay false, after
        // OK it must be true. Running OK first would leave it on and hide a Cancel that did
        // nothing.
        for (String button : new String[] {"Cancel", "OK"}) {
            row(list, "Location").performClick();
            ShadowLooper.idleMainLooper();
            withDescription(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(button.equals("OK"),
                    PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("location", false));
        }
    }

    @Test
    public void acceptDenySwitch_checkboxTickedInADeniedDialogIsNotCommittedLater() {
        FragmentActivity activity = SettingsScreens.open(Screen.class, null);
        RecyclerView list = laidOutList(activity);
        // Collects each value committed by the selection-control item put under key 1 in the
        // preference's map just below.
        List<Boolean> committed = new ArrayList<>();
        ((AcceptDenySwitchPreferenceCompat) SettingsScreens.pref(activity, Screen.class, "location"))
                .mSelectionControlItems.put(1, new AcceptDenySwitchPreferenceCompat.SelectionControlItem(committed::add));

        row(list, "Location").performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> checkbox = new ArrayList<>();
        dialog.findViewsWithText(checkbox, "Don't show again", View.FIND_VIEWS_WITH_TEXT);
        ((View) checkbox.get(0).getParent().getParent()).performClick();
        // Denies the first dialog while its checkbox is ticked.
        withDescription(dialog, "Cancel").performClick();
        ShadowLooper.idleMainLooper();

        row(list, "Location").performClick();
        ShadowLooper.idleMainLooper();
        withDescription(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one commit, of false: the denied dialog commits nothing, and the tick made there
        // is not carried into the second dialog, which commits its own unticked state.
        assertEquals(Arrays.asList(false), committed);
    }
}
