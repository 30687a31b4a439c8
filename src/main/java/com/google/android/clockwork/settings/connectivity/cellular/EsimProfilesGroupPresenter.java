/*
 * Rebuilds a preference group from the store's eSIM profiles. Each call clears the group, then
 * adds one preference per profile with its display name, an enabled or disabled summary, and an
 * intent that opens the profile screen. On the first call it registers a listener with the store
 * that reruns loadProfiles on every profile change. mContext, mPreferenceGroup and
 * mEsimProfileStore must be set before loadProfiles runs.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.cellular.EsimProfileActivity;
import com.google.android.clockwork.settings.common.LogUtils;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;

/** Presenter that dynamically updates preferences of eSIM profiles. */
public class EsimProfilesGroupPresenter {
  private static final String TAG = "WearSettings_esim";

  public Context mContext;
  public PreferenceGroup mPreferenceGroup;
  public EsimProfileStore mEsimProfileStore;
  public EsimProfileStore$ProfileChangedListener mListener;

  public final void loadProfiles() {
    LogUtils.logDebug(TAG, "[profiles presenter] loadProfiles");

    PreferenceGroup preferenceGroup = mPreferenceGroup;
    // Clearing first keeps repeated loads from duplicating entries.
    preferenceGroup.removeAll();

    List l = mEsimProfileStore.getEsimProfiles();
    // Orders start at 1 and follow the order of the store's list.
    int pos = 1;
    Iterator iterator = l.iterator();

    while (iterator.hasNext()) {
      EsimProfileModel model = (EsimProfileModel) iterator.next();

      Intent intent = new Intent(mContext, EsimProfileActivity.class);
      Bundle args = new Bundle();
      // Uses the key that the store's getModelFromArguments reads, so the opened screen can find
      // this subscription.
      args.putInt("subscription_id",
              model.mSubscriptionInfo.getSubscriptionId());
      intent.putExtras(args);

      Preference pref = new WearPreference(mContext);
      pref.setTitle(model.mSubscriptionInfo.getDisplayName());
      pref.setSummary(model.isEnabled() ? R.string.esim_profile_enabled : R.string.esim_profile_disabled);
      pref.setPersistent(false);
      pref.setEnabled(true);
      pref.setOrder(pos);
      pref.setIntent(intent);

      preferenceGroup.addPreference(pref);

      pos++;
    }

    // loadProfiles may be called more than once, but we register for profile change only once.
    if (mListener == null) {
      EsimProfileStore$ProfileChangedListener listener =
          () -> {
            loadProfiles();
          };
      // The fence orders the lambda's construction before it is published through mListener.
      VarHandle.storeStoreFence();
      mListener = listener;
      mEsimProfileStore.mProfileChangedListeners.add(listener);
    }
  }
}
