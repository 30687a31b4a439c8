/*
 * Runs a two-stage screen for choosing a numeric PIN lock. In the first stage the PIN entered on
 * the pad is checked against length, digit, sequence and history rules taken from the intent,
 * device policy and stored settings; in the second it must be typed again to match. A matching PIN
 * is handed to ChooseLockSettingsHelper, which sets the credential off the main thread and reports
 * back on it; success then leads, after timed delays, to a broadcast, a confirmation and a result.
 * The stage, first PIN, chosen credential and attempt count are shared between calls to checkPin.
 */
package com.google.android.clockwork.settings.keyguard;

import android.app.admin.DevicePolicyManager;
import android.app.admin.PasswordMetrics;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockscreenCredential;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.keyguard.KeyguardUtils;
import com.google.android.clockwork.keyguard.PinPadController;
import com.google.android.clockwork.keyguard.PinPadDot;
import com.google.android.clockwork.keyguard.PinPadEditView;
import com.google.android.clockwork.keyguard.PinPadTextController;
import com.google.android.clockwork.keyguard.PinPadViewV2;
import com.google.android.clockwork.settings.common.DialogUtils;
import com.google.wear.services.ambient.AmbientManager;

/**
 * This activity is a controller for choose a pin code lock screen.
 */
public class ChooseLockPassword extends CredentialInputBaseActivity {

  private static final String TAG = "ChooseLockPassword";

  /**
   * Decides which branch of checkPin handles each entry; it goes back to Introduction after a
   * failed save or three confirmation mismatches.
   */
  public Stage mUiStage = Stage.Introduction;

  /**
   * Holds the limits copied in onCreate; checkPin reads its fields directly rather than calling
   * methods on it.
   */
  public PasswordChecker mPasswordChecker;
  public WearAlertDialog mDialog;
  public PinPadController mPinPadTextController;

  public LockPatternUtils mLockPatternUtils;
  /**
   * The PIN accepted in the first stage, compared against the second entry; cleared when
   * confirmation fails three times.
   */
  public String mFirstPin;
  public int mRequestedQuality;
  public int mRequestedComplexity;
  public int mPasswordMinLength;

  public int mUserId;
  /**
   * Taken from the "password" extra and may be null; the helper then substitutes an empty
   * credential as the old one.
   */
  public LockscreenCredential mCurrentCredential;
  public LockscreenCredential mChosenCredential;

  /**
   * Counts confirmation mismatches; it is reset to 0 when it reaches three.
   */
  public int mAttempts;

  public boolean mIsRemoteFlow = false;
  public RemoteLockCancellationListener mRemoteLockCancellationListener;
  /**
   * Set only after a successful save; the delayed finishing step runs only when it is true.
   */
  public boolean mIsSetCredentialDone;
  /**
   * The one toast on screen; showToast cancels it before showing the next, so messages replace
   * each other instead of queuing.
   */
  public Toast mToast;

  /**
   * Start time of the save, used only to log how long setting the credential took.
   */
  public long mTimeMeasurement;

  public ChooseLockPassword() {
    // Do nothing.
  }

  public PinPadTextController getPinPadTextController() {
    return mPinPadTextController;
  }

  /**
   * Each stage carries a hint string resource for the PIN pad.
   */
  public enum Stage {
    Introduction(R.string.screen_lock_pin_hint),
    NeedToConfirm(R.string.screen_lock_confirm_hint);
    public final int numericHint;

    Stage(int numericHintInt) {
      numericHint = numericHintInt;
    }
  }

  public Stage getUiStage() {
    return mUiStage;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    overrideActivityTransition(
        OVERRIDE_TRANSITION_OPEN,
        R.anim.choose_lock_activity_open_enter,
        R.anim.choose_lock_activity_open_exit);
    overrideActivityTransition(
        OVERRIDE_TRANSITION_CLOSE,
        R.anim.choose_lock_activity_close_enter,
        R.anim.choose_lock_activity_close_exit);
    mFirstPin = null;

    final Intent intent = getIntent();
    mLockPatternUtils = new LockPatternUtils(this);

    mUserId = UserHandle.myUserId();
    mCurrentCredential = intent.getParcelableExtra("password");

    // While setup has not completed the screen is kept on, so it does not time out mid-entry.
    if (Settings.Secure.getIntForUser(
            getContentResolver(),
            Settings.Secure.USER_SETUP_COMPLETE,
            /* def= */ 0,
            /* userHandle= */ UserHandle.USER_CURRENT)
        == 0) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    DevicePolicyManager dpm = getSystemService(DevicePolicyManager.class);
    // Policy can only raise the quality asked for by the caller: with the intent at numeric and
    // policy at numeric complex, the larger constant, numeric complex, wins.
    mRequestedQuality =
        Math.max(
            intent.getIntExtra(
                LockPatternUtils.PASSWORD_TYPE_KEY,
                /* defaultValue= */ DevicePolicyManager.PASSWORD_QUALITY_NUMERIC),
            dpm.getPasswordQuality(/* admin= */ null, mUserId));
    mRequestedComplexity =
        intent.getIntExtra(DevicePolicyManager.EXTRA_PASSWORD_COMPLEXITY,
            LockPatternUtils.CREDENTIAL_TYPE_NONE);
    // The minimum length never drops below 4: an extra of 6 with a policy of 5 gives 6, and an
    // extra of 2 with a policy of 0 gives 4.
    mPasswordMinLength =
        Math.max(
            Math.max(4,
                intent.getIntExtra("lockscreen.password_min",
                    4)),
            mLockPatternUtils.getRequestedMinimumPasswordLength(mUserId));
    int passwordMaxLength = intent.getIntExtra("lockscreen.password_max",
        /* defaultValue= */ 16);

    PasswordChecker passwordChecker = new PasswordChecker();
    passwordChecker.mLockPatternUtils = mLockPatternUtils;
    passwordChecker.mPasswordMinLength = mPasswordMinLength;
    passwordChecker.mPasswordMaxLength = passwordMaxLength;
    passwordChecker.mRequestedQuality = mRequestedQuality;
    passwordChecker.mRequestedComplexity = mRequestedComplexity;
    passwordChecker.mUserId = mUserId;
    mPasswordChecker = passwordChecker;

    // Presence of the extra alone marks a remote flow, whatever its value; the listener registered
    // here is unregistered in onDestroy.
    if (intent.hasExtra("is_remote_flow")) {
      mIsRemoteFlow = true;
      mRemoteLockCancellationListener = new RemoteLockCancellationListener(this);
      mRemoteLockCancellationListener.register();
    }

    setContentView(R.layout.pin_pad_activity_v2);

    PinPadEditView pinPadEditView = findViewById(R.id.pin_edit);
    PinPadViewV2 pinPadViewV2 = findViewById(R.id.pin_pad_view);
    pinPadEditView.setVisibility(View.VISIBLE);

    // Each PIN the pad submits goes through checkPin, which drives all stage changes.
    PinPadController pinPadController =
        new PinPadController(
            pinPadEditView,
            (pin) -> {
              checkPin(pin);
            });
    pinPadViewV2.mListeners.add(pinPadController);
    mPinPadTextController = pinPadController;

    mUiStage = Stage.Introduction;
    showToast(getString(R.string.lockpassword_set_pin));
  }

  @Override
  public final void onUpdateAmbient() {
    // No implementation needed.
  }

  @Override
  public final void onEnterAmbient(AmbientManager.ConfigurationDetails configurationDetails,
      boolean isChanged) {
    // No implementation needed.
  }

  @Override
  public final void onExitAmbient() {
    // No implementation needed.
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The listener exists only in a remote flow, so there is nothing to unregister otherwise.
    if (mRemoteLockCancellationListener != null) {
      mRemoteLockCancellationListener.mActivity.unregisterReceiver(
          mRemoteLockCancellationListener);
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    // After onStop the state may already be saved, so a plain dismiss could fail; this variant
    // avoids that.
    if (mDialog != null) {
      mDialog.dismissAllowingStateLoss();
    }
  }

  /**
   * Handles one submitted PIN: validates it in the Introduction stage, or compares it with the
   * first PIN and saves it in the NeedToConfirm stage.
   */
  public void checkPin(String pin) {
    // An empty entry is rejected in either stage with the minimum-length message in a popup,
    // replacing any dialog already showing.
    if (TextUtils.isEmpty(pin)) {
      Log.e(TAG, "Empty credentials cannot be used.");
      String error =
          getString(R.string.lockpassword_pin_too_short, mPasswordMinLength);
      if (mDialog != null) {
        mDialog.dismiss();
      }
      mDialog = DialogUtils.showPopup(this, error);
      return;
    }

    // Stored before the stage check, so in the confirm stage it holds the second entry, which
    // equals the first when they match.
    final LockscreenCredential passwordType = LockscreenCredential.createPin(pin);
    mChosenCredential = passwordType;

    if (mUiStage == Stage.Introduction) {
      String errorMsg = null;
      int userId = mPasswordChecker.mUserId;
      int requestedQuality = mPasswordChecker.mRequestedQuality;
      PasswordMetrics metrics = PasswordMetrics.computeForCredential(passwordType);
      // High complexity requires a PIN of at least 8 digits.
      if (mPasswordChecker.mRequestedComplexity == DevicePolicyManager.PASSWORD_COMPLEXITY_HIGH
          && metrics.length < 8) {
        errorMsg = getString(R.string.lockpassword_pin_too_short, 8);
      } else if (metrics.length < mPasswordChecker.mPasswordMinLength) {
        errorMsg =
            getString(R.string.lockpassword_pin_too_short, mPasswordChecker.mPasswordMinLength);
      } else if (metrics.length > mPasswordChecker.mPasswordMaxLength) {
        errorMsg =
            getString(R.string.lockpassword_pin_too_long, mPasswordChecker.mPasswordMaxLength + 1);
      } else if ((requestedQuality == DevicePolicyManager.PASSWORD_QUALITY_NUMERIC
              || requestedQuality == DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX)
          && (metrics.letters > 0 || metrics.symbols > 0)) {
        errorMsg = getString(R.string.lockpassword_pin_contains_non_digits);
      } else if (requestedQuality == DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX
          && PasswordMetrics.maxLengthSequence(pin.getBytes()) > 3) {
        errorMsg = getString(R.string.lockpassword_pin_no_sequential_digits);
      } else if (mPasswordChecker.mLockPatternUtils.checkPasswordHistory(
          passwordType.getCredential(),
          mPasswordChecker.mLockPatternUtils.getPasswordHistoryHashFactor(passwordType, userId),
          userId)) {
        errorMsg = getString(R.string.lockpassword_pin_recently_used);
      }
      // A valid PIN moves to confirmation and clears the pad for the second entry; an invalid one
      // keeps the stage and shows the error.
      if (errorMsg == null) {
        mFirstPin = pin;
        showToast(getString(R.string.lockpassword_confirm_pin));
        mUiStage = Stage.NeedToConfirm;
        resetPassword();
      } else {
        Log.e(TAG, errorMsg);
        showToast(errorMsg);

        mPinPadTextController.resetPasswordWithError();
      }
    } else if (mUiStage == Stage.NeedToConfirm) {
      if (pin.equals(mFirstPin)) {
        mTimeMeasurement = SystemClock.uptimeMillis();
        // Auto PIN confirm is enabled before the credential is saved, even if the save later
        // fails.
        mLockPatternUtils.setAutoPinConfirm(/* enabled= */ true, mUserId);
        ChooseLockSettingsHelper.setLockCredential(
            mLockPatternUtils,
            /* newCredential= */ mChosenCredential,
            /* oldCredential= */ mCurrentCredential,
            /* onCompleteCallback= */ (successful) -> {
              // The callback arrives later on the main thread, when the activity may already be
              // gone, so UI work is skipped then.
              if (isFinishing() || isDestroyed()) {
                Log.w(TAG, "Activity is finishing or destroyed. "
                    + "Skipping post-set credential logic.");
                return;
              }

              Log.d(TAG, "mOnCompleteCallback executed. success=" + successful
                  + String.format(
                      "Setting credential took %dms",
                      SystemClock.uptimeMillis() - mTimeMeasurement));

              // A failed save sends the user back to choose a PIN again; mFirstPin is overwritten
              // when the next PIN is accepted.
              if (!successful) {
                // Show error message.
                mUiStage = ChooseLockPassword.Stage.Introduction;
                String errorMsg = getString(R.string.failed_to_set_lock_password);
                Log.e(TAG, errorMsg);
                showToast(errorMsg);
                mPinPadTextController.resetPasswordWithError();
              } else {
                // Show success
                mIsSetCredentialDone = true;

                // Records in global settings that a lock screen is now set.
                Settings.Global.putInt(
                    getContentResolver(),
                    "lock_screen_state",
                    1);
                // Outside the setup wizard a toast confirms the new lock; during setup a
                // dialog is shown instead.
                if (Settings.Secure.getIntForUser(
                        getContentResolver(),
                        Settings.Secure.USER_SETUP_COMPLETE,
                        0,
                        UserHandle.USER_CURRENT)
                    != 0) {
                  showToast(getString(R.string.set_screen_lock_message));
                } else {
                  FinishLockSettingDialogFragment dialog = new FinishLockSettingDialogFragment();
                  dialog.show(getSupportFragmentManager(), "ChooseLockPassword");
                }
                // The handler is created on the main thread, where the callback runs; the toast is
                // cancelled after 1500 ms and the activity finishes 500 ms later, 2000 ms after
                // the save reports success.
                Handler handler = new Handler();
                handler.postDelayed(
                    () -> {
                      if (mToast != null) {
                        mToast.cancel();
                      }
                      handler.postDelayed(
                          () -> {
                            if (mIsSetCredentialDone) {
                              // The same lock type value, 2, is broadcast here and returned in the
                              // result extra below.
                              LockSettingsHelper.broadcastLockscreenTypeChanged(
                                  ChooseLockPassword.this,
                                  2,
                                  true, !mIsRemoteFlow);

                              ConfirmationProvider.showSuccessConfirmation(
                                  ChooseLockPassword.this,
                                  KeyguardUtils.useMaterial3());

                              Intent intent = new Intent();
                              intent.putExtra(
                                  "lock_screen_type_set",
                                  2);
                              setResult(RESULT_OK, intent);
                              finish();
                              overridePendingTransition(
                                  android.R.anim.fade_in,
                                  R.anim.choose_lock_activity_open_exit);
                            }
                          },
                          /* delayMillis= */ 500);
                    },
                    /* delayMillis= */ 1_500);
              }
            },
            mUserId);
      } else {
        // The first and second mismatches keep the confirm stage with an error; the third discards
        // the first PIN and restarts entry.
        mAttempts++;
        if (mAttempts >= 3) {
          mUiStage = Stage.Introduction;

          mAttempts = 0;
          resetPassword();
          showToast(getString(R.string.lockpassword_set_pin));
          mFirstPin = null;
        } else {
          String errorMsg = getString(R.string.lockpassword_invalid_pin);
          Log.e(TAG, errorMsg);
          showToast(errorMsg);
          mPinPadTextController.resetPasswordWithError();
        }
      }
    }
  }

  /**
   * Clears the entry: the first four dots play their reset animation with staggered delays, then
   * the length and the controller's PIN are emptied.
   */
  public final void resetPassword() {
    PinPadEditView pinEdit = mPinPadTextController.mPinEdit;
    for (int i = 0; i < 4; i++) {
      PinPadDot dot = pinEdit.mPinEntries[i];
      int delay = pinEdit.mPinDelay[i];
      // Running animations are cancelled first so the reset does not overlap an enable or
      // wrong-password animation still in progress.
      dot.mDotEnabledAnimatorSet.cancel();
      dot.mDotResetAnimatorSet.cancel();
      dot.mDotResetDueToWrongPasswordAnimatorSet.cancel();
      dot.mDotResetAnimatorSet.setStartDelay(delay);
      dot.mDotResetAnimatorSet.start();
    }
    pinEdit.mCurrPinLength = 0;
    mPinPadTextController.mPin = "";
  }

  public final void showToast(String msg) {
    if (mToast != null) {
      mToast.cancel();
    }
    mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
    mToast.show();
  }
}
