/*
 * Keeps a cache of usable embedded subscriptions and builds EsimProfileModel objects from it. The
 * cache is keyed by subscription id and is rebuilt lazily by maybeLoadSubscriptions, only while
 * mSubscriptionsChanged is set. The subscription listener sets that flag and notifies registered
 * profile listeners, which can then read the profiles again. The constructor also creates the
 * EuiccClient. When an enabled eUICC is present, it registers the broadcast receiver that
 * completes the client's pending futures.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.ims.ImsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Provides operations of eSIM profiles and eSIM profiles. */
public class EsimProfileStore {
  private static final String TAG = "WearSettings_esim";

  public static EsimProfileStore sInstance;

  /**
   * Passes the application context, so the store keeps no reference to the calling activity.
   */
  public static EsimProfileStore makeEsimProfileStore(Context context) {
    return new EsimProfileStore(
        context.getApplicationContext(),
        context.getSystemService(SubscriptionManager.class),
        context.getSystemService(TelephonyManager.class),
        context.getSystemService(EuiccManager.class));
  }

  public final Context mContext;
  public final SubscriptionManager mSubscriptionManager;
  public final TelephonyManager mTelephonyManager;
  public final EuiccClient mEuiccClient;

  public final List<EsimProfileStore$ProfileChangedListener> mProfileChangedListeners =
      new ArrayList<>();

  public final Map<Integer, SubscriptionInfo> mSubscriptionInfoMap = new HashMap<>();
  /**
   * Starts as true so that the first read loads the cache; each load clears it at the start.
   */
  public boolean mSubscriptionsChanged = true;

  /**
   * Gets a list of eSIM profiles of current device.
   *
   * @return a list of {@link EsimProfileModel} instances
   */
  public final List getEsimProfiles() {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "[store] getEsimProfiles");
    }

    // Each call creates new model objects. Their order follows the HashMap iteration order, not
    // the slot or the subscription id.
    maybeLoadSubscriptions();

    List list = new ArrayList<>();
    for (SubscriptionInfo info : mSubscriptionInfoMap.values()) {
      int slotId = info.getSimSlotIndex();
      ImsManager instance = ImsManager.getInstance(mContext, slotId);
      com.google.android.clockwork.settings.wrapper.ImsManager manager =
          new com.google.android.clockwork.settings.wrapper.ImsManager(instance);
      list.add(
          new EsimProfileModel(
              manager, mTelephonyManager, mEuiccClient, mSubscriptionManager, info));
    }
    return list;
  }

  public EsimProfileStore(
      Context context,
      SubscriptionManager subscriptionManager,
      TelephonyManager telephonyManager,
      EuiccManager euiccManager) {
    this.mContext = context;
    this.mSubscriptionManager = subscriptionManager;
    this.mTelephonyManager = telephonyManager;

    EuiccClient instance;
    instance = new EuiccClient();
    // All three future maps must exist before the receiver can deliver a result, because
    // handleAction reads them directly.
    instance.mSwitchSubscriptionFutures = new HashMap<>();
    instance.mRenameFutures = new HashMap<>();
    instance.mDeleteProfileFutures = new HashMap<>();
    Context context_ = context.getApplicationContext();
    instance.mEuiccManager = euiccManager;
    // Without an enabled eUICC no receiver is registered, so this client receives no switch,
    // delete or rename result broadcasts.
    if (euiccManager != null && euiccManager.isEnabled()) {
      EuiccClient$EuiccResponseReceiver receiver =
          new EuiccClient$EuiccResponseReceiver(instance);
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(
          "com.google.android.clockwork.settings.connectivity.cellular.SWITCH_RESULT");
      intentFilter.addAction(
          "com.google.android.clockwork.settings.connectivity.cellular.DELETE_PROF_RESULT");
      intentFilter.addAction(
          "com.google.android.clockwork.settings.connectivity.cellular.RENAME_RESULT");
      // Registered as not exported, so the three result actions are accepted only from this app or
      // the system.
      context_.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      Log.w(TAG, "[euicc] No eSIM on this device.");
    }

    mEuiccClient = instance;

    // Registered on the main executor, so change callbacks, and the flag they set, run on the main
    // thread.
    mSubscriptionManager.addOnSubscriptionsChangedListener(
        context.getMainExecutor(), new EsimProfileStore$SubscriptionListener(this));
  }

  /**
   * Gets the corresponding eSIM profile model of the bundle arguments.
   *
   * @param arguments an {@link android.os.Bundle} instance
   * @return the corresponding {@link EsimProfileModel}
   */
  public final EsimProfileModel getModelFromArguments(Bundle arguments) {
    if (arguments != null) {
      // A missing id falls back to -1, the platform's invalid subscription id. It matches no
      // cached entry, so null is returned.
      int subId = arguments.getInt("subscription_id", -1);

      maybeLoadSubscriptions();

      SubscriptionInfo info = mSubscriptionInfoMap.get(subId);
      if (info != null) {
        int slotId = info.getSimSlotIndex();
        ImsManager instance = ImsManager.getInstance(mContext, slotId);
        com.google.android.clockwork.settings.wrapper.ImsManager manager =
            new com.google.android.clockwork.settings.wrapper.ImsManager(instance);
        return new EsimProfileModel(
            manager, mTelephonyManager, mEuiccClient, mSubscriptionManager, info);
      }
    }
    return null;
  }

  public final void maybeLoadSubscriptions() {
    if (!mSubscriptionsChanged) {
      return;
    }

    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "[store] load subscriptions");
    }

    // The flag is cleared before the query, so a change callback that sets it during the load
    // forces another reload on the next read.
    mSubscriptionsChanged = false;
    mSubscriptionInfoMap.clear();

    // A null list leaves the cache empty until the next subscription change.
    List list = mSubscriptionManager.getAvailableSubscriptionInfoList();
    if (list != null) {
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
        SubscriptionInfo info = (SubscriptionInfo) iterator.next();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "[store] subscription " + info.toString());
        }

        // Keeps only embedded profiles that have an ICCID and a non-empty MCC and MNC other than
        // "0". For example, a profile whose MNC string is "0" is skipped.
        if (info.isEmbedded()
            && !TextUtils.isEmpty(info.getIccId())
            && !TextUtils.isEmpty(info.getMncString())
            && !"0".equals(info.getMncString())
            && !TextUtils.isEmpty(info.getMccString())
            && !"0".equals(info.getMccString())) {
          boolean isProvProf = false;
          // If reading the profile class throws, the error is logged and the profile is treated as
          // non-provisioning, so it is kept.
          try {
            isProvProf = info.getProfileClass()
                == SubscriptionManager.PROFILE_CLASS_PROVISIONING;
          } catch (Exception ex) {
            Log.e(TAG, "isProvisionalProfile: Exception = " + ex.getMessage());
          }
          if (isProvProf) {
            continue;
          }

          boolean isNtn = false;
          // NoSuchMethodError is caught for platform builds that lack this method; the profile is
          // then kept.
          try {
            isNtn = info.isOnlyNonTerrestrialNetwork();
          } catch (NoSuchMethodError ex) {
            Log.e(TAG, "isOnlyNonTerrestrialNetwork: NoSuchMethodError");
          }
          if (isNtn) {
            continue;
          }
          if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "[store] add to eSIM profiles: " + info.getSubscriptionId());
          }

          // Entries are keyed by subscription id, so a repeated id keeps the last info seen.
          mSubscriptionInfoMap.put(info.getSubscriptionId(), info);
        }
      }
    }
  }
}
