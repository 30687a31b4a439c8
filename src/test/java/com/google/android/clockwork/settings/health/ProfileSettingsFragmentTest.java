/*
 * Checks the health profile screen against its content provider. A profile row with height, weight
 * and gender is written before the screen opens, so the screen's first load reads it. The three
 * row summaries are then compared, and a gender pick is sent through the gender row's change
 * listener. The await helper lets work the screen finishes off the main thread land, and
 * queryGender reads the stored gender straight from the provider to show the pick was saved.
 */
package com.google.android.clockwork.settings.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.clockwork.settings.SettingsScreens;
import com.google.android.wearable.healthservices.ProfileInfoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsFragmentTest {
    /**
     * Runs at most 200 rounds of a 10 ms sleep and then a main-looper idle, about two seconds in
     * all; the sleep lets background work finish and the idle runs what it posted back. On timeout
     * it just returns, leaving the failure to the assertions after it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheProfileAndSavesAPickedGender() throws Exception {
        ProfileInfoProvider provider = Robolectric.setupContentProvider(ProfileInfoProvider.class,
                "com.google.android.wearable.healthservices");
        ContentValues profile = new ContentValues();
        // 1.75 m is about 68.9 inches and 70 kg is about 154.3 lb, which the expected summaries
        // show rounded as 5' 9" and 154 lb.
        profile.put("whs.PROFILE_INFO_HEIGHT_M_KEY", 1.75f);
        profile.put("whs.PROFILE_INFO_WEIGHT_KGS_KEY", 70f);
        profile.put("whs.PROFILE_INFO_GENDER_KEY", 2);
        provider.update(WhsCommunicator.PROFILE_INFO_URI, profile, null, null);

        FragmentActivity activity = SettingsScreens.open(ProfileSettingsFragment.class, null);
        Preference gender = SettingsScreens.pref(activity, ProfileSettingsFragment.class, "pref_mainHealth_gender");
        await(() -> gender.getSummary() != null);

        assertEquals("5' 9\"", SettingsScreens.pref(activity, ProfileSettingsFragment.class, "pref_mainHealth_height").getSummary());
        assertEquals("154 lb", SettingsScreens.pref(activity, ProfileSettingsFragment.class, "pref_mainHealth_weight").getSummary());
        assertEquals("Female", gender.getSummary());

        gender.callChangeListener("male");
        // Waits for both the provider write and the summary refresh, since either may land after
        // the other.
        await(() -> queryGender(provider) == 1 && "Male".contentEquals(gender.getSummary()));
        assertEquals(1, queryGender(provider));
        assertEquals("Male", gender.getSummary());
    }

    private static int queryGender(ProfileInfoProvider provider) {
        try (Cursor c = provider.query(WhsCommunicator.PROFILE_INFO_URI,
                new String[] {"whs.PROFILE_INFO_GENDER_KEY"}, null, null, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
