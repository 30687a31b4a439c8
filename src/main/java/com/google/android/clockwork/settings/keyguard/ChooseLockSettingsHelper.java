package com.google.android.clockwork.settings.keyguard;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockscreenCredential;
import com.google.android.apps.wearable.settings.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Helper class to start the activity that either retrieve a pin or a pattern.
 */
public class ChooseLockSettingsHelper {
  /**
   * Supplies a new executor for every setLockCredential call; it can be replaced through the
   * setter.
   */
  public static Supplier<ScheduledExecutorService> mExecutorServiceSupplier =
      () -> Executors.newSingleThreadScheduledExecutor();

  /**
   * Static, so the replacement applies to every later call in the process.
   */
  public static void setExecutorServiceSupplier(
      Supplier<ScheduledExecutorService> executorServiceSupplier) {
    mExecutorServiceSupplier = executorServiceSupplier;
  }

  /**
   * Displays a confirmation activity for the current password type.
   *
   * @param activity The activity triggered the verification screen.
   * @param requestCode The request code to start the next activity to get the result.
   * @param lockScreenType the lock type passed on to the verification screen
   * @param userId The id of whose credential is being checked.
   * @return true if the passed in userId has a secure lock PIN/Pattern/Pin
   */
  public static boolean launchConfirmationActivity(
      Activity activity, int requestCode, int lockScreenType, int userId,
      boolean windowIsTranslucent) {
    // With no activity nothing is launched and false is returned.
    if (activity == null) return false;

    LockPatternUtils lockPatternUtils = new LockPatternUtils(activity);
    Intent intent = new Intent();
    intent.putExtra(Intent.EXTRA_USER_ID, userId);
    // The verification screen is asked to check the entered credential rather than skip
    // validation.
    intent.putExtra("skip_credential_validation",
        /* value= */ false);

    // Pattern quality opens the pattern screen, and the numeric and managed qualities open the PIN
    // screen. Any other quality launches nothing and returns false.
    switch (lockPatternUtils.getActivePasswordQuality(userId)) {
      case DevicePolicyManager.PASSWORD_QUALITY_SOMETHING:
        intent.setClass(activity, RetrieveLockPattern.class);
        intent.putExtra("extra_toast_res_id", R.string.screen_lock_enter_pattern);

        showVerificationScreen(
            activity,
            requestCode,
            intent,
            lockScreenType,
            windowIsTranslucent);
        return true;
      case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC:
      case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX:
      case DevicePolicyManager.PASSWORD_QUALITY_MANAGED:
        intent.setClass(activity, RetrieveLockPassword.class);
        intent.putExtra("extra_toast_res_id", R.string.screen_lock_enter_pin);
        showVerificationScreen(
            activity,
            requestCode,
            intent,
            lockScreenType,
            windowIsTranslucent);
        return true;
    }
    return false;
  }

  public static void showVerificationScreen(
      Activity activity,
      int requestCode,
      Intent intent,
      int lockScreenType,
      boolean windowIsTranslucent) {
    // The lock type is always passed, while the translucent flag is only added when true.
    intent.putExtra("remote_lock_type", lockScreenType);
    if (windowIsTranslucent) {
      intent.putExtra("extra_window_is_translucent",
          /* value= */ true);
    }
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Setting the lock credential is slow, so it runs on a background thread and the result is
   * posted back to the main thread.
   */
  public static void setLockCredential(
      LockPatternUtils lockPatternUtils,
      LockscreenCredential newCredential,
      LockscreenCredential oldCredential,
      Consumer<Boolean> onCompleteCallback,
      int userId) {
    // Each call gets its own executor, which is shut down once the task has been submitted.
    final ExecutorService executorService = mExecutorServiceSupplier.get();

    executorService.execute(
        () -> {
          try {
            Log.d(TAG, "setLockCredential : start");
            boolean result =
                lockPatternUtils.setLockCredential(
                    newCredential,
                    (oldCredential == null) ? LockscreenCredential.createNone() : oldCredential,
                    userId);
            // The callback always runs on the main thread, whether the result is true or false.
            Handler.getMain().post(() -> onCompleteCallback.accept(result));
          } catch (RuntimeException e) {
            Log.e(TAG, "setLockCredential: Failed to set lockscreen credential.", e);
            Handler.getMain().post(() -> onCompleteCallback.accept(false));
          }
        });
    // Shutting down does not cancel the submitted task; it runs to completion and the thread then
    // ends.
    executorService.shutdown();
  }

  private static final String TAG = "ChooseLockSettingsHelper";
}
