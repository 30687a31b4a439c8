/*
 * Collects a PIN on a pin pad and returns it as a LockscreenCredential in the activity result. The
 * PinPadController hands each entry to checkPin. When the intent sets
 * "skip_credential_validation", checkPin returns the entry at once, typed by the requested remote
 * lock type. Otherwise it starts a timer and asks a KeyguardValidator to check the entry, and a
 * per-request ValidationCallback receives the verdict. On a match the callback returns the
 * credential, typed by the user's stored credential type. On a rejection it shows a toast and
 * clears the entry, and after a lockout timeout it finishes with a cancelled result. onCreate must
 * run first, because it builds the validator, the lock utilities and the user id that checkPin
 * relies on.
 */
package com.google.android.clockwork.settings.keyguard;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockscreenCredential;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.keyguard.KeyguardValidator;
import com.google.android.clockwork.keyguard.KeyguardValidator$Callback;
import com.google.android.clockwork.keyguard.PinPadController;
import com.google.android.clockwork.keyguard.PinPadEditView;
import com.google.android.clockwork.keyguard.PinPadTextController;
import com.google.android.clockwork.keyguard.PinPadViewV2;
import com.google.wear.services.ambient.AmbientManager;

/**
 * PIN input that validates the user-entered credential and returns it as the activity result.
 */
public class RetrieveLockPassword extends CredentialInputBaseActivity {

  private static final String TAG = "RetrieveLockPassword";

  public LockPatternUtils mLockPatternUtils;
  public KeyguardValidator mKeyguardValidator;
  /**
   * This is the same PinPadController that feeds checkPin; it is kept here so a rejection can
   * reset the typed entry.
   */
  PinPadTextController mPinPadTextController;
  public RemoteLockCancellationListener mRemoteLockCancellationListener;
  /**
   * Replaced in onCreate by the intent's user id extra, or by the current foreground user.
   */
  public int mUserId = 0;
  /**
   * Read from the "remote_lock_type" extra. A value of 2 makes a skipped validation return a PIN,
   * and the value is echoed back as "lock_screen_type_requested" on a match.
   */
  public int mRemoteLockType = 0;
  /**
   * Only one toast is kept, so showing a new one first cancels the one still on screen.
   */
  public Toast mToast;
  /**
   * Uptime at the start of a validation, used only to log how long matching or rejecting took.
   */
  public long mTimeMeasurement;

  /**
   * Each request gets its own instance holding the entry and the user it checked, so the result is
   * built from that request's values.
   */
  class ValidationCallback implements KeyguardValidator$Callback {
    public String mPasswordText;
    public int mUserId;

    @Override
    public final void onMatched() {
      Log.d(TAG,
          String.format("Verifying credential took %dms",
              SystemClock.uptimeMillis() - mTimeMeasurement));
      Intent intent = new Intent();
      int type = mLockPatternUtils.getCredentialTypeForUser(mUserId);
      intent.putExtra(
          "password",
          type == LockPatternUtils.CREDENTIAL_TYPE_PIN
              ? LockscreenCredential.createPin(mPasswordText)
              : LockscreenCredential.createPassword(mPasswordText));
      intent.putExtra("lock_screen_type_requested", mRemoteLockType);
      intent.putExtra(Intent.EXTRA_USER_ID, mUserId);
      setResult(Activity.RESULT_OK, intent);
      finish();
    }

    @Override
    public final void onRejected(long timeout) {
      Log.d(TAG,
          String.format("Rejecting credential took %dms",
              SystemClock.uptimeMillis() - mTimeMeasurement));
      // A positive timeout means the user is locked out. For example, 30000 shows the
      // too-many-attempts toast and leaves, while 0 shows the no-match toast and stays on the pad.
      boolean tooManyAttempts = timeout > 0;
      int toastResId =
          tooManyAttempts ? R.string.screen_lock_too_many_attempts : R.string.screen_lock_pin_no_match;
      String toastString = getString(toastResId);
      if (mToast != null) {
        mToast.cancel();
      }
      mToast = Toast.makeText(RetrieveLockPassword.this, toastString, Toast.LENGTH_SHORT);
      mToast.show();
      // Clears the typed entry and shows an error state, so the next attempt starts empty.
      mPinPadTextController.resetPasswordWithError();

      // Go back immediately if too many attempts.
      if (tooManyAttempts) {
        Intent intent = new Intent();
        intent.putExtra("retrieve_lock_failure_wrong_credential", true);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
      }
    }
  }

  /** Checks a User-input pin asynchronously. */
  public void checkPin(String pin) {
    // Skipping validation returns the entry as typed. Unlike a match, this result carries no user
    // id or requested-type extras.
    if (getIntent().getBooleanExtra("skip_credential_validation", false)) {
      Intent intent = new Intent();
      intent.putExtra(
          "password",
          mRemoteLockType == 2
              ? LockscreenCredential.createPin(pin)
              : LockscreenCredential.createPassword(pin));
      setResult(Activity.RESULT_OK, intent);
      finish();
    } else {
      // The time is recorded before validatePassword so the callback can log the duration.
      mTimeMeasurement = SystemClock.uptimeMillis();
      ValidationCallback callback = new ValidationCallback();
      callback.mPasswordText = pin;
      callback.mUserId = mUserId;
      mKeyguardValidator.validatePassword(pin, mUserId, callback);
    }
  }

  public LockPatternUtils getLockPatternUtils() {
    return mLockPatternUtils;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overrideActivityTransition(
        Activity.OVERRIDE_TRANSITION_OPEN,
        R.anim.choose_lock_activity_open_enter,
        R.anim.choose_lock_activity_open_exit);
    overrideActivityTransition(
        Activity.OVERRIDE_TRANSITION_CLOSE,
        R.anim.choose_lock_activity_close_enter,
        R.anim.choose_lock_activity_close_exit);
    mLockPatternUtils = new LockPatternUtils(this);

    Intent intent = getIntent();
    if (intent != null) {
      // If this activity was launched as part of a remote flow, listen for that flow's cancellation.
      if (intent.hasExtra("is_remote_flow")) {
        mRemoteLockCancellationListener = new RemoteLockCancellationListener(this);
        mRemoteLockCancellationListener.register();
      }

      if (intent.getBooleanExtra(
          "extra_window_is_translucent", false)) {
        setTranslucent(true);
      }
    }

    // Falls back to the current foreground user when the intent gives none.
    mUserId = intent.getIntExtra(Intent.EXTRA_USER_ID, ActivityManager.getCurrentUser());

    setContentView(R.layout.pin_pad_activity_v2);
    PinPadEditView inputView = findViewById(R.id.pin_edit);
    PinPadViewV2 keyboardView = findViewById(R.id.pin_pad_view);
    inputView.setVisibility(View.VISIBLE);
    // The controller is given checkPin as its callback, and adding it to the keyboard's listeners
    // routes key presses to it.
    PinPadController inputController = new PinPadController(inputView, this::checkPin);
    keyboardView.mListeners.add(inputController);
    mPinPadTextController = inputController;

    final LockPatternUtils utils = mLockPatternUtils;
    mKeyguardValidator = new KeyguardValidator(utils);

    mRemoteLockType =
        getIntent().getIntExtra("remote_lock_type", 0);
    // -1 means no toast was requested. Any other value is shown as a string resource on entry.
    int toastResId = getIntent().getIntExtra("extra_toast_res_id", -1);
    if (toastResId != -1) {
      String toastString = getString(toastResId);
      if (mToast != null) {
        mToast.cancel();
      }
      mToast = Toast.makeText(this, toastString, Toast.LENGTH_SHORT);
      mToast.show();
    }
  }

  /**
   * The ambient callbacks are empty, so entering, updating or leaving ambient mode changes nothing
   * on this screen.
   */
  @Override
  public final void onEnterAmbient(
      AmbientManager.ConfigurationDetails configuration, boolean burnInProtection) {}

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (mRemoteLockCancellationListener != null) {
      mRemoteLockCancellationListener.mActivity.unregisterReceiver(mRemoteLockCancellationListener);
    }
  }

  @Override
  public final void onExitAmbient() {}

  @Override
  public final void onUpdateAmbient() {}

  /**
   * This replaces the validator built in onCreate, so it only takes effect if called after
   * onCreate.
   */
  public void setKeyguardValidator(KeyguardValidator validator) {
    mKeyguardValidator = validator;
  }
}
