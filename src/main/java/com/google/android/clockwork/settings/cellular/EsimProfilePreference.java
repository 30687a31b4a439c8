/*
 * A WearPreference that holds one eSIM profile's SubscriptionInfo in mSubInfo, which its creator
 * fills in before any click reads it.
 */
package com.google.android.clockwork.settings.cellular;

import android.content.Context;
import android.telephony.SubscriptionInfo;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

/** Preference to switch eSIM profiles */
public class EsimProfilePreference extends WearPreference {

  public SubscriptionInfo mSubInfo;

  public EsimProfilePreference(Context context) {
    super(context);
  }
}
