/*
 * Shows a confirmation dialog and, on the chosen button, removes the screen lock using the
 * credential passed in the launching intent. The removal runs on a background executor, and its
 * completion is posted back to the main thread. There it sets an OK result and dismisses the
 * dialog, and the dismissal finishes the activity. The activity cancels a pending removal when it
 * stops, and shuts the executor down when it is destroyed. In a remote flow it also registers a
 * cancellation listener for its lifetime.
 */
package com.google.android.clockwork.settings.keyguard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.android.internal.widget.LockscreenCredential;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.activity.WearableFragmentActivity;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

/** Confirmation dialog for removing the screen lock. */
public class RemoveLockActivity extends WearableFragmentActivity {

  /**
   * A single thread runs the lock removal off the main thread. It can be swapped through
   * setBackgroundExecutor before a click, and whichever executor is current is shut down in
   * onDestroy.
   */
  public ListeningExecutorService mBackgroundExecutor =
      MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
  /**
   * Holds the pending removal. Once it is non-null, later clicks of the negative button no longer
   * submit a second removal.
   */
  public ListenableFuture mFuture;
  public RemoteLockCancellationListener mRemoteLockCancellationListener;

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

    Intent intent = getIntent();
    // Uses the "password" extra when it is present, otherwise a none credential.
    LockscreenCredential credential =
        (intent != null && intent.hasExtra("password") )
            ? (LockscreenCredential) intent.getParcelableExtra("password")
            : LockscreenCredential.createNone();

    // Only remote flows register this listener, and onDestroy unregisters it when it is non-null.
    if (intent != null && intent.hasExtra("is_remote_flow")) {
      mRemoteLockCancellationListener = new RemoteLockCancellationListener(this);
      mRemoteLockCancellationListener.register();
    }

    WearAlertDialog.Builder builder = new WearAlertDialog.Builder(this);

    // A nonzero "has_pay_tokens" global setting selects the pay-specific title plus an explanatory
    // message. Otherwise only the plain title is set.
    if (Settings.Global.getInt(getContentResolver(), "has_pay_tokens", 0) != 0) {
      builder.alertDialogTitle = getString(R.string.screen_lock_remove_pay_dialog_title);
      builder.alertDialogMessage = getString(R.string.screen_lock_remove_pay_dialog_text);
    } else {
      builder.alertDialogTitle = getString(R.string.screen_lock_remove_dialog);
    }

    builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
    builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
    builder.onActionClickListener =
        (index, id) -> {
          WearAlertDialog wearDialog = (WearAlertDialog) id;
          // The negative button starts the removal only when none is in flight. Any other click,
          // or a repeated negative click, just dismisses the dialog.
          if (index == DialogInterface.BUTTON_NEGATIVE && mFuture == null) {
            mFuture =
                mBackgroundExecutor.submit(
                    () -> {
                      // The last argument is true only when the intent lacks "is_remote_flow".
                      return LockSettingsHelper.removeLockAndBroadcastChange(
                          this,
                          credential,
                          !(intent != null
                              && intent.hasExtra("is_remote_flow")));
                    });

            // With directExecutor the listener runs on whatever thread completes the future, so it
            // posts to the main looper before touching the activity or the dialog.
            mFuture.addListener(
                () -> {
                  Handler handler = new Handler(Looper.getMainLooper());
                  handler.post(
                      () -> {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("lock_screen_type_set", 1);
                        setResult(Activity.RESULT_OK, resultIntent);
                        // The post may arrive after the activity saved its state, where plain
                        // dismiss would throw. The dismissal also finishes the activity, so the
                        // result is set first.
                        wearDialog.dismissAllowingStateLoss();
                      });
                },
                MoreExecutors.directExecutor());

          } else {
            wearDialog.dismiss();
          }
        };

    // Every dismissal, by either path, finishes the activity.
    builder.onDismissListener =
        () -> {
          finish();
        };

    WearAlertDialog dialog = builder.create();
    dialog.showNow(getSupportFragmentManager(), "RemoveLockActivity");
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (mRemoteLockCancellationListener != null) {
      mRemoteLockCancellationListener.mActivity.unregisterReceiver(mRemoteLockCancellationListener);
    }
    mBackgroundExecutor.shutdown();
  }

  public void setBackgroundExecutor(ListeningExecutorService executor) {
    mBackgroundExecutor = executor;
  }

  @Override
  public final void onStop() {
    super.onStop();
    if (mFuture != null) {
      // Passing false means a removal already running is not interrupted. Only one that has not
      // started yet is stopped.
      mFuture.cancel(false);
    }
  }
}
