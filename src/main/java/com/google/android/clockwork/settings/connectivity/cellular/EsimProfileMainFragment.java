/*
 * Builds the settings screen for one eSIM profile: it loads the profile model from a shared store
 * using the fragment arguments and wires preferences for nickname, enable or disable, Wi-Fi
 * calling and delete. Each action becomes a ListenableFuture of a result that handleFutureResult
 * tracks behind one non-cancelable progress dialog. On the main thread, completion dismisses the
 * dialog and calls updateView, or closes the activity after a successful delete. Requests to
 * EuiccManager store a SettableFuture in an EuiccClient map keyed by subscription id, reuse one
 * still pending, and pass a broadcast PendingIntent tagged with that id; these futures are not
 * completed here.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearDialogPreference;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.wrapper.ImsManager;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;

/** The fragment for showing the operations in eSIM profile. */
public class EsimProfileMainFragment extends SettingsPreferenceFragmentCompat {

  private static final String TAG = "WearSettings_esim";

  /**
   * Null whenever no operation is in progress; all pending operations share this single dialog, so
   * a later call only changes its message.
   */
  public ProgressDialog mProgressDialog;
  /**
   * Futures still running, cancelled in onDestroy; each completion removes its entry, except a
   * successful delete, which closes the screen instead.
   */
  public final List<ListenableFuture<EsimProfileModel$Result>> mPendingResults = new ArrayList<>();

  public EsimProfileStore mEsimProfileStore;
  public EsimProfileModel mProfile;
  /**
   * Looked up once in onCreatePreferences; updateView only changes its visibility and click
   * listener.
   */
  public WearDialogPreference mDeletePreference;

  public final void handleFutureResult(
      ListenableFuture<EsimProfileModel$Result> future, int stageStringId, boolean finishOnComplete) {
    // The same string resource serves as both the log label and the dialog message.
    String stage = getString(stageStringId);
    LogUtils.logDebug(TAG, "[main screen] running %s", stage);

    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(getActivity());
    }
    mProgressDialog.setTitle(R.string.pref_esimProfile);
    mProgressDialog.setMessage(stage);
    if (!mProgressDialog.isShowing()) {
      mProgressDialog.show();
    }
    // Prevents the user from dismissing the dialog while the operation is still running.
    mProgressDialog.setCancelable(false);

    mPendingResults.add(future);
    // Callbacks run on the context's main executor, so they can touch views and the dialog;
    // getContext() must be non-null when this is called.
    Futures.addCallback(
        future,
        new FutureCallback<EsimProfileModel$Result>() {
          @Override
          public void onSuccess(EsimProfileModel$Result result) {
            LogUtils.logDebug(TAG, "[main screen] Completed %s: %s", stage, result);
            // On a successful delete the screen closes, so the future is not removed from the
            // pending list, but the dialog is dismissed first; a failed delete takes the path below
            // and keeps the screen open.
            if (finishOnComplete) {
              // When we delete a profile, we also exit the fragment.
              if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
              }
              mProgressDialog = null;
              Activity activity = getActivity();
              if (activity != null) {
                activity.finish();
              }
              return;
            }
            mPendingResults.remove(future);
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
              mProgressDialog.dismiss();
            }
            mProgressDialog = null;

            // Update UI if it's not finished.
            updateView();
          }

          @Override
          public void onFailure(Throwable t) {
            // An immediately failed future, such as the blocked 23430 enable, also lands here.
            // updateView then resets the switch from the profile's real state.
            LogUtils.logError(TAG, "[main screen] Failed %s: %s", stage, t);
            mPendingResults.remove(future);
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
              mProgressDialog.dismiss();
            }
            mProgressDialog = null;

            // Update UI if it's not finished.
            updateView();
          }
        },
        getContext().getMainExecutor());
  }

  @Override // SettingsPreferenceFragmentCompat
  public final void onCreatePreferences(Bundle savedState, String rootKey) {
    // Set on the base class before the preference XML is inflated below.
    useWearMaterialPreferences = true;
    LogUtils.logDebug(TAG, "[main screen] onCreatePreferences %s", getArguments());
    Context context = getContext();
    // Lazily creates the process-wide store the first time any instance needs it and publishes it
    // through sInstance for later reuse.
    EsimProfileStore store = EsimProfileStore.sInstance;
    if (store == null) {
      store = EsimProfileStore.makeEsimProfileStore(context);
      EsimProfileStore.sInstance = store;
    }
    mEsimProfileStore = store;
    // May return null; the title and extras below are then skipped, and updateView will close the
    // activity on resume.
    mProfile = mEsimProfileStore.getModelFromArguments(getArguments());
    addPreferencesFromResource(R.xml.prefs_esim_profile_main);

    mDeletePreference =
        (WearDialogPreference) this.findPreference("pref_esimProfileDelete");

    if (mProfile != null) {
      LogUtils.logDebug(
          TAG,
          "[main screen] Carrier: %s",
          mProfile.mTelephonyManager.getSimOperatorName(
              mProfile.mSubscriptionInfo.getSubscriptionId()));
      String displayName =
          mProfile
              .mTelephonyManager
              .getSimOperatorName(mProfile.mSubscriptionInfo.getSubscriptionId())
              .toString();
      // Use the carrier name as the page name.
      if (!TextUtils.isEmpty(displayName)) {
        getPreferenceScreen().setTitle(displayName);
      }

      Preference preference = this.findPreference("pref_esimSettings");
      // Writes the subscription id into that preference's extras bundle under "subscription_id".
      preference.getExtras().putInt(
          "subscription_id", mProfile.mSubscriptionInfo.getSubscriptionId());
    }
  }

  @Override // Fragment
  public final void onDestroy() {
    for (ListenableFuture<EsimProfileModel$Result> future : mPendingResults) {
      // Passing false does not interrupt work already running. For a transformed rename future,
      // Guava passes the cancellation through to the stored input future.
      future.cancel(false);
    }
    mPendingResults.clear();
    super.onDestroy();
  }

  @Override // Fragment
  public final void onResume() {
    super.onResume();

    updateView();
  }

  /**
   * Runs on every resume and after every finished operation, so it reloads the model and rebinds
   * all listeners each time. Listeners read mProfile when they fire, not when they are bound.
   */
  public final void updateView() {
    // Finish when the profile can no longer be loaded.
    mProfile = mEsimProfileStore.getModelFromArguments(getArguments());
    if (mProfile == null) {
      LogUtils.logError(TAG, "[fragment] Failed to load profile %s", getArguments());
      Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
      return;
    }

    EditTextPreference nicknamePreference =
        (EditTextPreference) this.findPreference("pref_esimProfileNickname");
    // The summary shows the subscription's current display name, refreshed after each rename
    // completes.
    nicknamePreference.setSummary(mProfile.mSubscriptionInfo.getDisplayName());
    nicknamePreference.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {
          @Override // Preference.OnPreferenceChangeListener
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            String nickname = (String) newValue;
            // An empty entry sends no rename request, yet the listener still returns true and
            // accepts the change.
            if (TextUtils.isEmpty(nickname)) {
              LogUtils.logDebug(
                  TAG,
                  "[main screen] Rename profile %s: nickname unchanged because input text is empty",
                  mProfile.mSubscriptionInfo.getSubscriptionId());
              return true;
            }
            LogUtils.logDebug(
                TAG,
                "[main screen] Rename profile %s: %s",
                mProfile.mSubscriptionInfo.getSubscriptionId(),
                newValue);
            EsimProfileModel profile = mProfile;
            Context context = getContext();
            EuiccClient euiccClient = profile.mEuiccClient;
            int subscriptionId = profile.mSubscriptionInfo.getSubscriptionId();
            SettableFuture<EsimProfileModel$Result> pending = euiccClient.mRenameFutures.get(subscriptionId);
            ListenableFuture<EsimProfileModel$Result> renameFuture;
            // A rename already pending for this subscription is not repeated. The caller gets an
            // immediate Result(false), which still goes through onNicknameUpdated below.
            if (pending != null && !pending.isDone()) {
              // A rename is already running for this profile.
              renameFuture = Futures.immediateFuture(new EsimProfileModel$Result(false));
            } else {
              SettableFuture<EsimProfileModel$Result> settable = SettableFuture.create();
              // Registered before the EuiccManager call, so the entry already exists by the time
              // the result broadcast arrives.
              euiccClient.mRenameFutures.put(subscriptionId, settable);
              Log.d(TAG, "[Euicc] Renaming profile " + subscriptionId + ":" + settable);
              Intent intent =
                  new Intent(
                      "com.google.android.clockwork.settings.connectivity.cellular.RENAME_RESULT");
              intent.putExtra("SUBSCRIPTION_ID", subscriptionId);
              euiccClient.mEuiccManager.updateSubscriptionNickname(
                  subscriptionId,
                  nickname,
                  PendingIntent.getBroadcast(
                      context,
                      0,
                      intent,
                      PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
              renameFuture = settable;
            }
            // The direct executor runs onNicknameUpdated on whichever thread completes the rename
            // future. handleFutureResult then shows the "updating" stage and keeps the screen
            // open.
            handleFutureResult(
                Futures.transform(
                    renameFuture,
                    result -> profile.onNicknameUpdated(nickname, result),
                    MoreExecutors.directExecutor()),
                R.string.ongoing_esimProfileUpdate,
                false);
            return true;
          }
        });

    SwitchPreference switchPreference = (SwitchPreference) this.findPreference("pref_esimStatus");
    switchPreference.setTitle(
        mProfile.isEnabled() ? R.string.esim_profile_enabled : R.string.esim_profile_disabled);
    // Keeps the switch in step with the reloaded model. After a failed toggle, this is what flips
    // it back.
    switchPreference.setChecked(mProfile.isEnabled());

    switchPreference.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {
          @Override // Preference.OnPreferenceChangeListener
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            LogUtils.logDebug(TAG, "[main screen] switch status: " + newValue);
            boolean enable = (Boolean) newValue;
            EsimProfileModel profile = mProfile;
            Context context = preference.getContext();
            if (enable) {
              ListenableFuture<EsimProfileModel$Result> future;
              // Profiles with MCC/MNC 23430 may not be enabled.
              if ("23430"
                  .equals(
                      profile.mSubscriptionInfo.getMccString()
                          + profile.mSubscriptionInfo.getMncString())) {
                future =
                    Futures.immediateFailedFuture(
                        new IllegalStateException("profile not allowed to enable"));
              } else {
                EuiccClient euiccClient = profile.mEuiccClient;
                int subscriptionId = profile.mSubscriptionInfo.getSubscriptionId();
                Intent intent =
                    new Intent(
                        "com.google.android.clockwork.settings.connectivity.cellular.SWITCH_RESULT");
                intent.putExtra("SUBSCRIPTION_ID", subscriptionId);
                SettableFuture<EsimProfileModel$Result> switchFuture =
                    euiccClient.mSwitchSubscriptionFutures.get(subscriptionId);
                // A second tap while an enable is pending reuses the existing future.
                // handleFutureResult still adds it to mPendingResults again with another callback.
                if (switchFuture != null && !switchFuture.isDone()) {
                  Log.w(
                      TAG,
                      "[Euicc] Already pending enable " + subscriptionId + ": " + switchFuture);
                } else {
                  switchFuture = SettableFuture.create();
                  euiccClient.mSwitchSubscriptionFutures.put(subscriptionId, switchFuture);
                  Log.d(TAG, "[Euicc] Switching profile " + subscriptionId + ":" + switchFuture);
                  euiccClient.mEuiccManager.switchToSubscription(
                      subscriptionId,
                      PendingIntent.getBroadcast(
                          context,
                          0,
                          intent,
                          PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                }
                future = switchFuture;
              }
              handleFutureResult(future, R.string.ongoing_esimProfileEnable, false);
            } else {
              // Switching to subscription -1 turns off the active profile on this port.
              EuiccClient euiccClient = profile.mEuiccClient;
              // Unlike the enable path, disabling uses the overload that also takes a port index.
              int portIndex = profile.mSubscriptionInfo.getPortIndex();
              Intent intent =
                  new Intent(
                      "com.google.android.clockwork.settings.connectivity.cellular.SWITCH_RESULT");
              intent.putExtra("SUBSCRIPTION_ID", -1);
              // Key -1 is shared by every profile, so a pending disable on any profile blocks a
              // new one until it is done.
              SettableFuture<EsimProfileModel$Result> future = euiccClient.mSwitchSubscriptionFutures.get(-1);
              if (future != null && !future.isDone()) {
                Log.w(TAG, "[Euicc] Already pending enable -1: " + future);
              } else {
                future = SettableFuture.create();
                euiccClient.mSwitchSubscriptionFutures.put(-1, future);
                Log.d(TAG, "[Euicc] Switching profile -1:" + future);
                euiccClient.mEuiccManager.switchToSubscription(
                    -1,
                    portIndex,
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
              }
              handleFutureResult(future, R.string.ongoing_esimProfileDisable, false);
            }
            return true;
          }
        });

    SwitchPreference wfcSwitchPreference = (SwitchPreference) this.findPreference("pref_esimWfcStatus");
    if (wfcSwitchPreference == null) {
      LogUtils.logError(TAG, "[fragment] Failed to find Wfc pref");
    } else {
      ImsManager imsManager = mProfile.mImsManager;
      // Shown only when Wi-Fi calling is both enabled by the platform and provisioned on the
      // device.
      wfcSwitchPreference.setVisible(
          imsManager.mBackingManager.isWfcEnabledByPlatform()
              && imsManager.mBackingManager.isWfcProvisionedOnDevice());
      // Only an enabled profile can toggle Wi-Fi calling, though the switch stays visible either
      // way.
      wfcSwitchPreference.setEnabled(mProfile.isEnabled());
      // Checked only when all three conditions hold. Example: user enabled but not provisioned
      // means the switch is hidden and unchecked.
      wfcSwitchPreference.setChecked(
          imsManager.mBackingManager.isWfcEnabledByUser()
              && imsManager.mBackingManager.isWfcEnabledByPlatform()
              && imsManager.mBackingManager.isWfcProvisionedOnDevice());

      wfcSwitchPreference.setOnPreferenceChangeListener(
          new Preference.OnPreferenceChangeListener() {
            @Override // Preference.OnPreferenceChangeListener
            public boolean onPreferenceChange(Preference preference, Object newValue) {
              LogUtils.logDebug(TAG, "[main screen] switch Wfc status: " + newValue);
              boolean enable = (Boolean) newValue;
              EsimProfileModel profile = mProfile;
              if (enable) {
                // setWfcEnabled runs on the profile's executor, keeping it off the main thread.
                // Its result future feeds the same progress and refresh path as the other actions.
                handleFutureResult(
                    profile.mExecutor.submit(() -> profile.setWfcEnabled(true)),
                    R.string.ongoing_esimProfileWfcEnable,
                    false);
              } else {
                handleFutureResult(
                    profile.mExecutor.submit(() -> profile.setWfcEnabled(false)),
                    R.string.ongoing_esimProfileWfcDisable,
                    false);
              }
              return true;
            }
          });
    }

    if (mDeletePreference == null) {
      LogUtils.logError(TAG, "[fragment] Failed to find Delete pref");
      return;
    }

    // Delete is only offered for disabled profiles.
    mDeletePreference.setVisible(!mProfile.isEnabled());
    // The listener is assigned only for a disabled profile. For an enabled one the preference is
    // hidden, and any earlier listener is left in place.
    if (!mProfile.isEnabled()) {
      mDeletePreference.onActionClickListener =
        new WearAlertDialog.OnActionClickListener() {
          @Override
          public void onActionClicked(int action, Object actionObject) {
            WearAlertDialog dialog = (WearAlertDialog) actionObject;
            // Only action -2 starts a delete; every action, including this one, ends with the
            // dialog being dismissed below.
            if (action == -2) {
              // Delete button
              EsimProfileModel profile = mProfile;
              Context context = getContext();
              EuiccClient euiccClient = profile.mEuiccClient;
              int subscriptionId = profile.mSubscriptionInfo.getSubscriptionId();
              SettableFuture<EsimProfileModel$Result> future = euiccClient.mDeleteProfileFutures.get(subscriptionId);
              // If a delete is already pending, the existing future is tracked again instead of
              // sending a second request.
              if (future != null && !future.isDone()) {
                Log.e(TAG, "[Euicc] Already deleting " + subscriptionId + ": " + future);
              } else {
                future = SettableFuture.create();
                euiccClient.mDeleteProfileFutures.put(subscriptionId, future);
                Intent intent =
                    new Intent(
                        "com.google.android.clockwork.settings.connectivity.cellular.DELETE_PROF_RESULT");
                intent.putExtra("SUBSCRIPTION_ID", subscriptionId);
                euiccClient.mEuiccManager.deleteSubscription(
                    subscriptionId,
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                Log.d(TAG, "[Euicc] Deleting profile " + future);
              }
              // finishOnComplete is true here, so a successful delete closes the activity instead
              // of refreshing this screen.
              handleFutureResult(future, R.string.ongoing_esimProfileDelete, true);
            }
            dialog.dismiss();
          }
        };
    }
  }
}
