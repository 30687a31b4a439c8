/*
 * Exercises the legacy list UI from end to end. A global-button broadcast opens SettingsActivity,
 * whose rows sit as children of a "wheel" container, and tapping a row starts a confirmation
 * dialog activity whose confirm button applies the change. rowNames and tapRow find rows by their
 * visible name text, so tapRow relies on rowNames listing names in the wheel's child order.
 * Robolectric only records activities that are started, so each step builds the next activity from
 * the intent the previous one started.
 */
package com.google.android.clockwork.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.IPowerManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.apps.wearable.settings.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacySettingsListTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Collects each wheel child's name text in child order. tapRow uses the position in this list
     * as the child index.
     */
    private static List<String> rowNames(Activity activity) {
        ViewGroup wheel = activity.findViewById(R.id.wheel);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            names.add(((TextView) wheel.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static void tapRow(Activity activity, String name) {
        ViewGroup wheel = activity.findViewById(R.id.wheel);
        // A name that is not shown gives index -1, so getChildAt returns null and the click
        // throws.
        wheel.getChildAt(rowNames(activity).indexOf(name)).performClick();
    }


    @Test
    public void settingsKeyOpensListAndAirplaneRowTurnsAirplaneModeOn() {
        // Marks the setup wizard as having run before the button broadcast is sent.
        Settings.System.putInt(app.getContentResolver(), "setup_wizard_has_run", 1);
        // The key-down event with this key code is what the global-button handling turns into a
        // SettingsActivity launch. The test sends this broadcast itself, so it is recorded first.
        app.sendBroadcast(new Intent(Intent.ACTION_GLOBAL_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, 176)));
        // Runs the receiver so its activity launch is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), launch.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(SettingsActivity.class, launch).setup().get();
        assertEquals("Settings", ((TextView) list.findViewById(R.id.header)).getText().toString());
        assertTrue(rowNames(list).toString(), rowNames(list).contains("Power off"));
        // The row label names the current state. Airplane mode starts at 0, so the row reads
        // "off".
        tapRow(list, "Airplane mode off");

        Intent dialogIntent = shadowOf(list).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(AirplaneModeDialog.class, dialogIntent).setup().get();
        assertEquals("Turn on airplane mode", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm_button).performClick();
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
        // Index 1, because index 0 is the global-button broadcast the test sent above. The app's
        // airplane-mode change comes second.
        assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, shadowOf(app).getBroadcastIntents().get(1).getAction());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void powerOffConfirmShutsDown() {
        // The power service is replaced by a recorder, so a shutdown is only logged, with its
        // arguments, and never carried out.
        List<String> power = services.record("power", IPowerManager.class);
        Activity dialog = Robolectric.buildActivity(PowerOffDialog.class).setup().get();
        dialog.findViewById(R.id.confirm_button).performClick();
        // Exactly one call is recorded: shutdown with arguments false, "userrequested" and false.
        assertEquals("[shutdown [false, userrequested, false]]", power.toString());
    }
}
