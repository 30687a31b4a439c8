/*
 * Walks the PIN setup activity through entry and confirmation against FakeLockSettings, then
 * checks the stored PIN, the global lock_screen_state, the password-set broadcast and that the
 * activity finishes. It also checks that a PIN shorter than the required minimum is refused with
 * nothing stored. Background work is routed, through ChooseLockSettingsHelper's executor supplier,
 * to one executor that RetrieveLockPasswordTest.type waits on after each entry.
 */
package com.google.android.clockwork.settings.keyguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import org.junit.Before;
import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseLockPasswordTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single thread runs submitted tasks in order, which lets type wait for earlier work by
     * waiting on a no-op queued after it.
     */
    private final ScheduledExecutorService background = Executors.newSingleThreadScheduledExecutor();

    @Before
    public void setUp() {
        ChooseLockSettingsHelper.setExecutorServiceSupplier(() -> background);
    }

    @Test
    public void pinEnteredTwiceIsSetAndAnnounced() throws Exception {
        FakeLockSettings lockSettings = FakeLockSettings.install(services, null);
        ChooseLockPassword activity = Robolectric.buildActivity(ChooseLockPassword.class).setup().get();
        assertEquals("Set a PIN", ShadowToast.getTextOfLatestToast());

        RetrieveLockPasswordTest.type(activity, "2580", background);
        assertEquals("Confirm your PIN", ShadowToast.getTextOfLatestToast());
        RetrieveLockPasswordTest.type(activity, "2580", background);
        // Advances the main looper's clock three seconds, so posts delayed after the second entry
        // run before the checks, not only the ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("2580", new String(lockSettings.pin));
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "lock_screen_state", 0));
        // findFirst().get() throws NoSuchElementException if no broadcast carries this action.
        Intent sent = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.google.android.clockwork.systemui.KEYGUARD_PASSWORD_SET".equals(i.getAction()))
                .findFirst().get();
        assertTrue(sent.getBooleanExtra("password_set", false));
        assertEquals(2, sent.getIntExtra("lock_screen_type_set", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinShorterThanRequiredIsRefused() throws Exception {
        FakeLockSettings lockSettings = FakeLockSettings.install(services, null);
        ChooseLockPassword activity = Robolectric.buildActivity(ChooseLockPassword.class,
                new Intent().putExtra("lockscreen.password_min", 6)).setup().get();

        RetrieveLockPasswordTest.type(activity, "2580", background);

        assertEquals("PIN must be at least 6 digits", ShadowToast.getTextOfLatestToast());
        // The stage staying at Introduction, with no PIN in the fake, shows the short entry never
        // reached confirmation.
        assertEquals(ChooseLockPassword.Stage.Introduction, activity.getUiStage());
        assertEquals(null, lockSettings.pin);
    }
}
