/*
 * Checks the activity that asks for the current PIN against FakeLockSettings. A wrong PIN is
 * counted and reported, the right one is returned as a LockscreenCredential in the result and
 * resets the count, and a throttled answer cancels with a wrong-credential flag. Each test gets a
 * fresh single-thread executor that ShadowPausedAsyncTask runs AsyncTasks on. The shared type
 * helper, also used by ChooseLockPasswordTest, presses the digit buttons and waits on that
 * executor before idling the main looper.
 */
package com.google.android.clockwork.settings.keyguard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.android.internal.widget.LockscreenCredential;
import com.google.android.clockwork.keyguard.R;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrieveLockPasswordTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    /**
     * Indexed by digit value, so DIGITS['7' - '0'] is button_7; a character outside 0 to 9 indexes
     * out of range and throws.
     */
    private static final int[] DIGITS = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3,
            R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
    private ExecutorService background;

    @Before
    public void setUp() {
        background = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void tearDown() {
        // shutdownNow stops the executor's thread so no test leaves one running.
        background.shutdownNow();
    }

    /** Types the PIN on the activity's pad, then lets the credential check run and report. */
    static void type(Activity activity, String pin, java.util.concurrent.ExecutorService background) throws Exception {
        for (char c : pin.toCharArray()) {
            activity.findViewById(DIGITS[c - '0']).performClick();
        }
        // A task can't be submitted to a shut-down executor, so here it waits up to 5 seconds for
        // queued work to end. Otherwise a no-op queued behind earlier work finishes only after
        // that work, also bounded by 5 seconds. The idle then runs what that work posted to the
        // main thread.
        if (background.isShutdown()) {
            background.awaitTermination(5, TimeUnit.SECONDS);
        } else {
            background.submit(() -> {}).get(5, TimeUnit.SECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPinIsCountedRightPinIsReturned() throws Exception {
        FakeLockSettings.install(services, "1234");
        ActivityController<RetrieveLockPassword> controller = Robolectric.buildActivity(
                RetrieveLockPassword.class, new Intent().putExtra("extra_toast_res_id",
                        com.google.android.apps.wearable.settings.R.string.screen_lock_enter_pin))
                .setup();
        RetrieveLockPassword activity = controller.get();
        assertEquals("Enter your PIN", ShadowToast.getTextOfLatestToast());

        type(activity, "9999", background);
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        // The failure count is kept per user and is read here with the activity's own user id.
        assertEquals(1, activity.mKeyguardValidator.mConsecutiveFailedAttempts.get(activity.mUserId));
        assertFalse(activity.isFinishing());

        type(activity, "1234", background);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LockscreenCredential password = result.getParcelableExtra("password");
        assertEquals("1234", new String(password.getCredential()));
        assertEquals(0, activity.mKeyguardValidator.mConsecutiveFailedAttempts.get(activity.mUserId));
    }

    @Test
    public void throttledCheckEndsWithTooManyAttempts() throws Exception {
        // throttled is set on the returned fake before the activity starts, so the first check
        // already gets the timeout answer.
        FakeLockSettings.install(services, "1234").throttled = true;
        RetrieveLockPassword activity =
                Robolectric.buildActivity(RetrieveLockPassword.class).setup().get();

        type(activity, "1234", background);

        assertEquals("Too many attempts. Try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent()
                .getBooleanExtra("retrieve_lock_failure_wrong_credential", false));
    }
}
