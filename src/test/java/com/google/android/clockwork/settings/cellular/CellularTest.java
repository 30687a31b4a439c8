/*
 * Robolectric tests that drive the cellular settings screens through real activities and
 * fragments, then check what they leave behind: global settings written, eSIM rows listed, a store
 * listener removed, and a service started. Each test builds its screen with the SettingsScreens
 * helpers or Robolectric's activity controller. It idles the main looper so posted work runs, then
 * acts on views or preferences. The eSIM profile store is a process-wide static that the @After
 * method clears, so one test's store never carries into the next. clickOk is shared by the tests
 * that confirm a dialog.
 */
package com.google.android.clockwork.settings.cellular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceGroup;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.clockwork.settings.connectivity.cellular.CellularSettingsActivity;
import com.google.android.clockwork.settings.connectivity.cellular.CellularSettingsFragment;
import com.google.android.clockwork.settings.connectivity.cellular.EsimProfileStore;
import com.google.android.clockwork.settings.connectivity.cellular.EsimProfilesGroupPresenter;
import com.google.android.clockwork.settings.connectivity.cellular.MobileConnectionSettingsFragment;
import com.google.android.clockwork.telephony.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class CellularTest {
    /**
     * The Robolectric application; its content resolver and shadow record the settings written and
     * the services started during a test.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The store is kept for the process; each test's app starts without one. */
    @After
    public void forgetProfileStore() {
        EsimProfileStore.sInstance = null;
    }

    /**
     * Finds the confirm button by its content description "OK", not its visible text, and clicks
     * the first match; it throws IndexOutOfBoundsException if nothing matches. Idling first lets a
     * newly shown dialog finish showing, and idling after runs the click's posted handlers so
     * callers can assert on the result.
     */
    private static void clickOk(View window) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> ok = new ArrayList<>();
        window.findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ok.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turningMobileOffWritesCellOn() {
        FragmentActivity activity = SettingsScreens.open(MobileConnectionSettingsFragment.class, null);
        MobileConnectionSettingsFragment fragment = SettingsScreens.shown(activity, MobileConnectionSettingsFragment.class);
        // Clicking "off" only opens a confirmation dialog in the fragment's child fragment
        // manager, tagged with the fragment's class name; nothing is written until OK.
        fragment.findPreference("off").performClick();
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("MobileConnectionSettingsFragment");
        clickOk(dialog.requireDialog().getWindow().getDecorView());
        // The default of 1 makes both assertions fail if a key was never written, so reading 0
        // shows the OK click stored both values.
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "cell_on", 1));
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "enable_cellular_on_boot", 1));
    }

    @Test
    public void esimProfilesAreListed() {
        // One embedded and one physical subscription share the same carrier codes; only the
        // embedded one (id 3) may become a row, so the count of 1 checks the filter.
        SubscriptionInfo esim = SubscriptionInfoBuilder.newBuilder().setId(3).setIsEmbedded(true)
                .setIccId("8901").setMcc("310").setMnc("260").setDisplayName("Travel").setSimSlotIndex(0)
                .buildSubscriptionInfo();
        SubscriptionInfo physical = SubscriptionInfoBuilder.newBuilder().setId(4).setIsEmbedded(false)
                .setIccId("8902").setMcc("310").setMnc("260").setDisplayName("Physical").buildSubscriptionInfo();
        shadowOf(app.getSystemService(SubscriptionManager.class)).setAvailableSubscriptionInfos(esim, physical);
        FragmentActivity activity = Robolectric.buildActivity(CellularSettingsActivity.class,
                new Intent(app, CellularSettingsActivity.class)).setup().get();
        // Lets the profile group's asynchronous load reach the preference group before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceGroup profiles = SettingsScreens.shown(activity, CellularSettingsFragment.class).findPreference("pref_esimProfiles");
        assertEquals(1, profiles.getPreferenceCount());
        assertEquals("Travel", profiles.getPreference(0).getTitle().toString());
        // The -1 default means a row intent without the extra fails here instead of passing by
        // chance.
        assertEquals(3, profiles.getPreference(0).getIntent().getIntExtra("subscription_id", -1));
    }

    @Test
    public void closedMobileScreenStopsListeningToTheProfileStore() {
        // Built with the controller rather than SettingsScreens so the test can drive the
        // lifecycle down to destroy.
        ActivityController<CellularSettingsActivity> screen = Robolectric.buildActivity(CellularSettingsActivity.class,
                new Intent(app, CellularSettingsActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        EsimProfilesGroupPresenter presenter =
                SettingsScreens.shown(screen.get(), CellularSettingsFragment.class).mEsimProfilesPresenter;
        // The listener must be registered while the screen is shown, or the later check for its
        // removal would prove nothing.
        assertTrue(presenter.mEsimProfileStore.mProfileChangedListeners.contains(presenter.mListener));
        // After pause, stop and destroy, the presenter must have taken its listener off the shared
        // store.
        screen.pause().stop().destroy();
        assertFalse(presenter.mEsimProfileStore.mProfileChangedListeners.contains(presenter.mListener));
    }

    @Test
    public void phoneNumberTypedOnTheDialPadIsShownFormattedAndStored() {
        // The country ISO picks the number format the dialog uses; with "us", 6502530000 shows as
        // (650) 253-0000.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
        PhoneNumberActivity activity = Robolectric.buildActivity(PhoneNumberActivity.class,
                new Intent().putExtra("old_number", "6502530000")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each digit indexes the array of dial-pad ids; for '6', c - '0' is 6 and picks
        // R.id.button_6.
        for (char c : "6502531111".toCharArray()) {
            activity.findViewById(new int[] {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
                    R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9}[c - '0']).performClick();
        }
        // Submitting the typed number opens a confirmation dialog tagged with the activity's name,
        // checked before anything is stored.
        activity.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PhoneNumberActivity");
        View window = dialog.requireDialog().getWindow().getDecorView();
        assertEquals("Change (650) 253-0000 to (650) 253-1111?",
                ((TextView) window.findViewById(android.R.id.message)).getText().toString());
        clickOk(window);
        // OK hands the raw, unformatted digits to SetNumberService in a started-service intent;
        // the number is not written directly.
        Intent stored = shadowOf(app).getNextStartedService();
        assertEquals(SetNumberService.class.getName(), stored.getComponent().getClassName());
        assertEquals("6502531111", stored.getStringExtra("new_number"));
    }
}
