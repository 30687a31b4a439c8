/*
 * Wraps one eSIM subscription together with the telephony, subscription, IMS and eUICC services it
 * needs, and answers questions about it for the settings screens. The store creates new instances
 * from its cached subscription info on each lookup. getPhoneNumber reads the number through a
 * subscription-specific telephony view and formats it for the country of the subscription's mobile
 * country code. isEnabled combines the active-subscription list with the SIM slot state. Wi-Fi
 * calling changes and nickname updates run synchronously on the caller's thread, through helper
 * objects that use this model's managers directly.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;

import com.android.internal.telephony.util.LocaleUtils;
import com.google.android.clockwork.settings.wrapper.ImsManager;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Locale;
import java.util.concurrent.Executors;

/** Model for an eSIM profile. */
public class EsimProfileModel {
  public final ImsManager mImsManager;
  public final TelephonyManager mTelephonyManager;
  public final EuiccClient mEuiccClient;
  public final SubscriptionManager mSubscriptionManager;

  public final SubscriptionInfo mSubscriptionInfo;

  public final ListeningExecutorService mExecutor =
      MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());

  public EsimProfileModel(
      ImsManager manager,
      TelephonyManager telephonyManager,
      EuiccClient euiccClient,
      SubscriptionManager subscriptionManager,
      SubscriptionInfo subscriptionInfo) {
    this.mImsManager = manager;
    this.mTelephonyManager = telephonyManager;
    this.mEuiccClient = euiccClient;
    this.mSubscriptionManager = subscriptionManager;
    this.mSubscriptionInfo = subscriptionInfo;
  }

  /**
   * Gets the phone number of the eSIM.
   *
   * @return the phone number
   */
  public final String getPhoneNumber(Context context) {
    // The number must come from a manager bound to this subscription, because the shared manager
    // answers for the default subscription.
    TelephonyManager telephonyManager =
        mTelephonyManager.createForSubscriptionId(mSubscriptionInfo.getSubscriptionId());
    String line1Number = telephonyManager.getLine1Number();
    // Null or empty numbers are returned unchanged, so callers may get null.
    if (TextUtils.isEmpty(line1Number)) {
      return line1Number;
    }

    Locale loc =
        LocaleUtils.getLocaleFromMcc(context, mSubscriptionInfo.getMcc(), null);
    String iso = "";
    if (loc != null) {
      // PhoneNumberUtils expects a two-letter country code.
      iso = loc.getCountry();
    }

    if (TextUtils.isEmpty(iso)) {
      // When no country is known, the number stays unformatted but is wrapped as left-to-right
      // text, so the digits and a leading plus sign keep their order in right-to-left locales.
      return BidiFormatter.getInstance().unicodeWrap(line1Number, TextDirectionHeuristics.LTR);
    } else {
      return PhoneNumberUtils.formatNumber(line1Number, iso);
    }
  }

  /** Turns Wi-Fi calling of this profile on or off; runs on the caller's thread. */
  public final EsimProfileModel$Result setWfcEnabled(boolean enabled) {
    EsimProfileModel$SetWfcSettingCallable callable = new EsimProfileModel$SetWfcSettingCallable();
    callable.model = this;
    callable.enabled = enabled;
    return callable.call();
  }

  /** After a rename request: stores the nickname as display name when the request succeeded. */
  public final EsimProfileModel$Result onNicknameUpdated(String nickname, EsimProfileModel$Result result) {
    EsimProfileModel$SetDisplayNameFunction function = new EsimProfileModel$SetDisplayNameFunction();
    function.model = this;
    function.displayName = nickname;
    return function.apply(result);
  }

  public final boolean isEnabled() {
    // For example, a subscription that is active but has slot index -1, or sits in a slot whose
    // SIM state is not ready, is reported as disabled.
    boolean isInUse = mSubscriptionManager.getActiveSubscriptionInfo(
            mSubscriptionInfo.getSubscriptionId()) != null;
    int simSlotIndex = mSubscriptionInfo.getSimSlotIndex();
    boolean simsEnabled = simSlotIndex >= 0
            && mTelephonyManager.getSimState(simSlotIndex)
                != TelephonyManager.SIM_STATE_NOT_READY;

    return isInUse && simsEnabled;
  }
}
