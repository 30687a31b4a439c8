/*
 * Test screen for embedded SIM profiles. onCreatePreferences stops early when there is no enabled
 * EuiccManager. Otherwise it loads the preference XML, listens for subscription changes and
 * registers a receiver for the switch, erase and rename result actions. It also binds three
 * switches to Settings.Global integers. On each resume and on each subscription change, the
 * profile group is rebuilt with one entry per embedded subscription. Clicking an entry shows a
 * non-cancelable progress dialog and asks EuiccManager to switch. onEuiccManagerFinished closes
 * that dialog, and onDestroy unregisters both listeners only when setup ran.
 */
package com.google.android.clockwork.settings.cellular;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.euicc.EuiccManager;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.List;

public class EsimTestUtilFragment extends SettingsPreferenceFragmentCompat
    implements EuiccManagerCallbackListener {
  private static final String TAG = "EsimTestUtilFrag";

  /**
   * Only SWITCH_SUBSCRIPTION_RESULT is sent from this class, as the PendingIntent built in
   * switchToSubscription; all three actions are in the receiver's filter.
   */
  private static final String SWITCH_SUBSCRIPTION_RESULT =
      "com.google.android.clockwork.settings.cellular.SWITCH_SUBSCRIPTION_RESULT";
  private static final String ERASE_SUBSCRIPTION_RESULT =
      "com.google.android.clockwork.settings.cellular.ERASE_SUBSCRIPTION_RESULT";
  private static final String RENAME_SUBSCRIPTION_RESULT =
      "com.google.android.clockwork.settings.cellular.RENAME_SUBSCRIPTION_RESULT";
  private static final String SWITCH_SUBSCRIPTION_IS_ENABLE = "SWITCH_SUBSCRIPTION_IS_ENABLE";
  /**
   * Global settings keys behind the three switches; each stores 1 for on and 0 for off.
   */
  private static final String CW_ESIM_PROFILE_ACTIVATION_STATE = "cw_esim_profile_activation_state";
  private static final String CALL_TWINNING_STATE = "call_twinning_state";
  private static final String TEXT_MESSAGE_TWINNING_STATE = "text_message_twinning_state";

  public Context mContext;
  public SubscriptionManager mSubscriptionManager;
  public SubscriptionManager.OnSubscriptionsChangedListener mSubscriptionListener;
  public EuiccCallbackReceiver mEuiccCallbackReceiver;
  public EuiccManager mEuiccManager;
  /**
   * Reused across switch requests until onEuiccManagerFinished clears it.
   */
  public ProgressDialog mProgressDialog;

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;
    mContext = this.getContext();
    mEuiccManager = mContext.getSystemService(EuiccManager.class);
    // Returning here leaves mSubscriptionManager null and adds no preferences;
    // updateEsimProfilePreferences checks that null, and onDestroy repeats this same test before
    // unregistering.
    if (mEuiccManager == null || !mEuiccManager.isEnabled()) {
      Log.e(TAG, "No eSIM on this device?");
      return;
    }
    addPreferencesFromResource(R.xml.prefs_cellular_esim_test_util);
    mSubscriptionManager = mContext.getSystemService(SubscriptionManager.class);
    // Rebuilds the profile list whenever the subscription set changes, for example after a switch
    // completes.
    mSubscriptionListener =
        new SubscriptionManager.OnSubscriptionsChangedListener() {
          @Override
          public void onSubscriptionsChanged() {
            updateEsimProfilePreferences();
          }
        };
    mSubscriptionManager.addOnSubscriptionsChangedListener(mSubscriptionListener);

    mEuiccCallbackReceiver = new EuiccCallbackReceiver();
    // This fragment is the receiver's EuiccManagerCallbackListener, and its onEuiccManagerFinished
    // closes the progress dialog.
    mEuiccCallbackReceiver.mListener = this;
    IntentFilter filter = new IntentFilter();
    filter.addAction(SWITCH_SUBSCRIPTION_RESULT);
    filter.addAction(ERASE_SUBSCRIPTION_RESULT);
    filter.addAction(RENAME_SUBSCRIPTION_RESULT);
    // Registered only on this path, matching the guarded unregister in onDestroy so the two calls
    // stay paired.
    mContext.registerReceiver(mEuiccCallbackReceiver, filter, Context.RECEIVER_EXPORTED);

    SwitchPreference preference = findPreference("pref_esim_test_activation_state");
    // A stored 1 shows the switch checked; any other value shows it unchecked, and a missing key
    // reads as 0.
    preference.setChecked(
        Settings.Global.getInt(mContext.getContentResolver(), CW_ESIM_PROFILE_ACTIVATION_STATE, 0)
            == 1);
    preference.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference changedPreference, Object newValue) {
            // Maps the new Boolean to 1 or 0, so turning the switch on writes 1; returning true
            // lets the preference keep the change.
            final int value = ((Boolean) newValue).booleanValue() ? 1 : 0;
            preference.setChecked(value == 1);
            Settings.Global.putInt(mContext.getContentResolver(), CW_ESIM_PROFILE_ACTIVATION_STATE, value);
            return true;
          }
        });

    SwitchPreference voicePreference = findPreference("pref_esim_test_voice_twinning_state");
    SwitchPreference textPreference = findPreference("pref_esim_test_text_twinning_state");

    // Same read-and-write pattern as the activation switch, using the call twinning key.
    voicePreference.setChecked(
        Settings.Global.getInt(mContext.getContentResolver(), CALL_TWINNING_STATE, 0) == 1);
    voicePreference.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            final int value = ((Boolean) newValue).booleanValue() ? 1 : 0;
            voicePreference.setChecked(value == 1);
            Settings.Global.putInt(mContext.getContentResolver(), CALL_TWINNING_STATE, value);
            return true;
          }
        });

    // Same pattern again, using the text message twinning key.
    textPreference.setChecked(
        Settings.Global.getInt(mContext.getContentResolver(), TEXT_MESSAGE_TWINNING_STATE, 0) == 1);
    textPreference.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            final int value = ((Boolean) newValue).booleanValue() ? 1 : 0;
            textPreference.setChecked(value == 1);
            Settings.Global.putInt(mContext.getContentResolver(), TEXT_MESSAGE_TWINNING_STATE, value);
            return true;
          }
        });
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Refreshes on every resume so that profile changes made while paused show up.
    updateEsimProfilePreferences();
  }

  @Override
  public final void onEuiccManagerFinished() {
    // The dialog may be absent if no switch was started, or it may already be closed.
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
    // Cleared so that the next switch builds a fresh dialog for the current activity.
    mProgressDialog = null;
  }

  @Override
  public final void onDestroy() {
    if (mEuiccManager != null && mEuiccManager.isEnabled()) {
      mSubscriptionManager.removeOnSubscriptionsChangedListener(mSubscriptionListener);
      mContext.unregisterReceiver(mEuiccCallbackReceiver);
      mEuiccCallbackReceiver = null;
    }
    super.onDestroy();
  }

  /** Refills the pref_esim_test_profiles group with the embedded eSIM profiles. */
  public final void updateEsimProfilePreferences() {
    // Nothing was set up when the device has no usable eSIM.
    if (mSubscriptionManager == null) {
      return;
    }
    // Group that holds the profile entries.
    PreferenceGroup preferenceCategory = findPreference("pref_esim_test_profiles");
    List<SubscriptionInfo> subInfoList = mSubscriptionManager.getAvailableSubscriptionInfoList();
    // A null or empty list just clears the group.
    if (subInfoList == null || subInfoList.isEmpty()) {
      preferenceCategory.removeAll();
      return;
    }
    // The group is emptied first, so the findPreference check below only skips an ICCID that was
    // already added from this same list or that is used as a key elsewhere on the screen.
    preferenceCategory.removeAll();
    for (final SubscriptionInfo info : subInfoList) {
      // Physical SIMs are left out; only embedded profiles are listed.
      if (!info.isEmbedded()) {
        Log.d(TAG, "Skipping due to isEmbedded=false: " + info);
        continue;
      }
      final String iccId = info.getIccId();
      Log.d(TAG, "Found: " + info);
      if (findPreference(iccId) == null) {
        final EsimProfilePreference profilePreference;
        Context context = getContext();
        profilePreference = new EsimProfilePreference(context);
        SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
        profilePreference.mSubInfo = info;
        profilePreference.setTitle(info.getDisplayName());
        // Inactive profiles keep an empty summary; active ones show their ICCID and card id
        // through the string resource.
        String summary = "";
        if (subscriptionManager.isActiveSubId(info.getSubscriptionId())) {
          summary =
              context.getString(
                  R.string.pref_esim_test_util_enabled_profile_summary,
                  info.getIccId(),
                  info.getCardId());
        }
        profilePreference.setSummary(summary);
        // The ICCID key is what the duplicate check above looks up.
        profilePreference.setKey(info.getIccId());

        profilePreference.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener() {
              @Override
              public boolean onPreferenceClick(Preference preference) {
                // Reads the subscription id from the stored SubscriptionInfo at the moment of the
                // click.
                switchToSubscription(profilePreference.mSubInfo.getSubscriptionId());
                return true;
              }
            });
        preferenceCategory.addPreference(profilePreference);
      }
    }
  }

  private void switchToSubscription(int subId) {
    Log.i(TAG, "Switching to subscription with id=" + subId);
    Log.d(TAG, "switchToSubscription subId=" + subId);

    String progressMsg = getString(R.string.ongoing_esimProfileEnable);
    // An open dialog is reused rather than stacked.
    if (mProgressDialog == null) {
        mProgressDialog = new ProgressDialog(getActivity());
    }
    mProgressDialog.setTitle(R.string.pref_esimProfile);
    mProgressDialog.setMessage(progressMsg);
    if (!mProgressDialog.isShowing()) {
        mProgressDialog.show();
    }
    // Not cancelable, so it stays up until onEuiccManagerFinished dismisses it.
    mProgressDialog.setCancelable(false);

    Intent intent = new Intent(SWITCH_SUBSCRIPTION_RESULT);
    intent.putExtra(SWITCH_SUBSCRIPTION_IS_ENABLE, true);

    // Request code 0 with FLAG_UPDATE_CURRENT means repeated switches share one PendingIntent, and
    // each call replaces its extras.
    PendingIntent pendingIntent =
        PendingIntent.getBroadcast(
            mContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // The call returns at once; the outcome arrives later as a SWITCH_SUBSCRIPTION_RESULT
    // broadcast to mEuiccCallbackReceiver.
    mEuiccManager.switchToSubscription(subId, pendingIntent);
  }
}
