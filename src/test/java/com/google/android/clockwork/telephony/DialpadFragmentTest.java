/*
 * Drives the dial pad under Robolectric by clicking its digit buttons, then checks the number view
 * after a backspace, after the phone-number screen is recreated, and after an emergency-mode dial.
 * Two tests start the app's PhoneNumberActivity directly. The emergency test goes through start(),
 * which hosts a DialpadFragment in the local Host activity and passes the emergency flag as
 * fragment arguments. Every path sets the telephony network country before building its activity.
 * It then idles the main looper so posted work has run before any click or assertion.
 */
package com.google.android.clockwork.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.clockwork.telephony.fragments.DialpadFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialpadFragmentTest {
    /** Hosts the dial pad the way the app's phone-number screen does. */
    public static class Host extends Activity implements DialpadHost {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // Gives the container its own id, distinct from android.R.id.content, so the
            // transaction below adds the fragment into this view.
            container.setId(android.R.id.content + 1);
            setContentView(container);
            DialpadFragment fragment = new DialpadFragment();
            // The intent extras, including the "extra_emergency" flag that start() sets, become
            // the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            // commitNow attaches the fragment before onCreate returns, so its views can be found
            // once setup() finishes; the emergency test finds it by the "dialpad" tag.
            getFragmentManager().beginTransaction().add(container.getId(), fragment, "dialpad").commitNow();
        }

        @Override
        public void onDialPadEnd(String number) {}
    }

    private static Activity start(boolean emergency) {
        // The country is set before the activity is built, because the fragment is created during
        // setup() and would otherwise not see it.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
        Activity host = Robolectric.buildActivity(Host.class, new android.content.Intent()
                .putExtra("extra_emergency", emergency)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static void type(Activity host, String digits) {
        int[] ids = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
                R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        for (char c : digits.toCharArray()) {
            // Maps each character to its button by its offset from '0'; for example '6' gives
            // index 6 and button_6. Any non-digit character falls outside 0..9 and throws
            // ArrayIndexOutOfBoundsException.
            host.findViewById(ids[c - '0']).performClick();
        }
    }

    @Test
    public void backspaceOnThePhoneNumberDialPadRemovesTheLastDigit() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
        Activity host = Robolectric.buildActivity(
                com.google.android.clockwork.settings.cellular.PhoneNumberActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView number = host.findViewById(R.id.number_view);
        type(host, "6502530000");

        host.findViewById(R.id.status_backspace_button).performClick();

        // Non-digits are stripped so the check ignores any separators the view inserts; the ten
        // typed digits minus the last one give 650253000.
        assertEquals("650253000", number.getText().toString().replaceAll("[^0-9]", ""));
    }

    @Test
    public void typedNumberIsKeptWhenThePhoneNumberScreenIsRecreated() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
        ActivityController<com.google.android.clockwork.settings.cellular.PhoneNumberActivity> controller =
                Robolectric.buildActivity(
                        com.google.android.clockwork.settings.cellular.PhoneNumberActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        type(controller.get(), "6502530000");

        // recreate() destroys the activity and builds a new one from its saved state, so the
        // number view must be looked up again from controller.get() afterwards.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        TextView number = controller.get().findViewById(R.id.number_view);
        assertEquals("6502530000", number.getText().toString().replaceAll("[^0-9]", ""));
    }

    @Test
    public void nonEmergencyNumberInEmergencyModeShowsTheError() {
        Activity host = start(true);
        type(host, "5551234");

        host.findViewById(R.id.action_button).performClick();
        // Idling lets the error dialog's pending fragment transaction run before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The error dialog lives in the dial pad fragment's child fragment manager under the tag
        // "errorDialog", not in the activity's manager.
        DialogFragment error = (DialogFragment) host.getFragmentManager()
                .findFragmentByTag("dialpad").getChildFragmentManager().findFragmentByTag("errorDialog");
        assertNotNull(error);
        AlertDialog dialog = (AlertDialog) error.getDialog();
        assertEquals("5551234 is not an emergency number.",
                shadowOf(dialog).getMessage().toString());
        // Besides the error message, the rejected number is cleared from the number view.
        assertEquals("", ((TextView) host.findViewById(R.id.number_view)).getText().toString());
    }
}
