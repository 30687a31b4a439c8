/*
 * Tests the remove-lock and remote lock-setup activities against FakeLockSettings. Confirming the
 * removal dialog clears the PIN, resets lock_screen_state and returns a result, and the dialog
 * survives activity recreation. A remote request with no lock starts ChooseLockPassword, which a
 * cancel broadcast closes, and a required password complexity decides whether the chooser is
 * started at all. The dialog is reached through its DialogFragment, found by the tag
 * "RemoveLockActivity", and its buttons through find.
 */
package com.google.android.clockwork.settings.keyguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import com.android.internal.widget.LockscreenCredential;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.android.clockwork.settings.SystemServiceCalls;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RemoteLockTest {
    @Rule public final SystemServiceCalls services = new SystemServiceCalls();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Searches depth-first, parent before children, and returns the first match. A view without a
     * description is compared as the text "null", because String.valueOf turns a null object into
     * that.
     */
    private static View find(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void confirmingRemovalClearsTheLock() {
        FakeLockSettings lockSettings = FakeLockSettings.install(services, "1234");
        // Starts in the locked state so the later 0 shows that the removal reset it.
        Settings.Global.putInt(app.getContentResolver(), "lock_screen_state", 1);
        RemoveLockActivity activity = Robolectric.buildActivity(RemoveLockActivity.class,
                new Intent().putExtra("password", LockscreenCredential.createPin("1234"))).setup().get();
        // A direct executor runs work on the calling thread, so background work handed over after
        // this point is done when the click returns and one idle is enough.
        activity.setBackgroundExecutor(MoreExecutors.newDirectExecutorService());
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RemoveLockActivity")).getDialog().getWindow().getDecorView();
        assertEquals("Remove screen lock?",
                ((android.widget.TextView) dialog.findViewById(android.R.id.title)).getText().toString());

        find(dialog, "OK").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, lockSettings.pin);
        // The default -1 tells an unset value apart from the 0 the removal is expected to write.
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "lock_screen_state", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("lock_screen_type_set", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removalQuestionIsStillShownAfterTheActivityIsRecreated() {
        FakeLockSettings.install(services, "1234");
        ActivityController<RemoveLockActivity> controller = Robolectric.buildActivity(RemoveLockActivity.class,
                new Intent().putExtra("password", LockscreenCredential.createPin("1234"))).setup();
        // recreate destroys the activity and builds a new one from saved state, so the dialog is
        // looked up on controller.get(), the new instance, to show the fragment was restored with
        // it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((androidx.fragment.app.DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("RemoveLockActivity")).getDialog().getWindow().getDecorView();
        assertEquals("Remove screen lock?",
                ((android.widget.TextView) dialog.findViewById(android.R.id.title)).getText().toString());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void remotePinRequestWithoutLockOpensChooserThatCompanionCanCancel() {
        FakeLockSettings.install(services, null);
        Activity remote = Robolectric.buildActivity(RemoteLockSettingsActivity.class,
                new Intent().putExtra("lock_screen_type_requested", 2)).setup().get();

        // getNextStartedActivity returns null if nothing was started, and the next line would then
        // throw NullPointerException.
        Intent next = shadowOf(remote).getNextStartedActivity();
        assertEquals(ChooseLockPassword.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("is_remote_flow"));

        ChooseLockPassword chooser = Robolectric.buildActivity(ChooseLockPassword.class, next).setup().get();
        assertFalse(chooser.isFinishing());
        shadowOf(app).grantPermissions("com.google.android.clockwork.settings.ALLOW_REMOTE_SETTINGS_CHANGE");
        // The cancel is an app-wide broadcast, and the idle runs its delivery to receivers on the
        // main looper.
        app.sendBroadcast(new Intent("com.google.android.clockwork.settings.CANCEL_REMOTE_LOCK_SETUP"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }

    @Test
    public void remotePinRequestFollowsTheRequiredComplexity() {
        FakeLockSettings.install(services, null);
        // Each buildActivity gives a separate activity with its own shadow, so the refused and
        // accepted cases don't share started intents.
        Activity refused = Robolectric.buildActivity(RemoteLockSettingsActivity.class, new Intent()
                .putExtra("lock_screen_type_requested", 2)
                .putExtra(DevicePolicyManager.EXTRA_PASSWORD_COMPLEXITY,
                        DevicePolicyManager.PASSWORD_COMPLEXITY_HIGH)).setup().get();
        // With HIGH required nothing is started and the activity just finishes; MEDIUM starts the
        // chooser with a numeric-complex quality.
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertTrue(refused.isFinishing());

        Activity accepted = Robolectric.buildActivity(RemoteLockSettingsActivity.class, new Intent()
                .putExtra("lock_screen_type_requested", 2)
                .putExtra(DevicePolicyManager.EXTRA_PASSWORD_COMPLEXITY,
                        DevicePolicyManager.PASSWORD_COMPLEXITY_MEDIUM)).setup().get();
        Intent next = shadowOf(accepted).getNextStartedActivity();
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX,
                next.getIntExtra("lockscreen.password_type", 0));
    }
}
