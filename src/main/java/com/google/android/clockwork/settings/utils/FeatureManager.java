/*
 * Holds a lazily created, per-context feature flag for local-edition mode, plus a reflective
 * system-property reader. The supplier's creator computes the flag once from the "cn.google"
 * system feature. It caches that lookup in Devices.sIsChinaWearable, so later instances skip the
 * package manager query. isLocalEditionDevice reports the flag only once initialization has run.
 */
package com.google.android.clockwork.settings.utils;

import android.content.Context;

import android.util.Log;

import com.google.android.clockwork.common.io.Dumpable;
import com.google.android.clockwork.common.os.Devices;
import com.google.android.clockwork.common.suppliers.LazyContextSupplier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeatureManager implements Dumpable {
  public boolean mInitialized;
  public volatile boolean mIosMode = true;
  public boolean mLeMode;
  public final List mListeners = new CopyOnWriteArrayList();
  public static final LazyContextSupplier INSTANCE = new LazyContextSupplier(new LazyContextSupplier.InstanceCreator() {
    @Override
    public Object createNewInstance(Context context) {
      FeatureManager featureManager = new FeatureManager();
      if (!featureManager.mInitialized) {
        Boolean isChinaWearable = Devices.sIsChinaWearable;
        if (isChinaWearable == null) {
          isChinaWearable = context.getPackageManager().hasSystemFeature("cn.google");
          Devices.sIsChinaWearable = isChinaWearable;
        }
        featureManager.mLeMode = isChinaWearable.booleanValue();
        featureManager.mInitialized = true;
      }
      return featureManager;
    }
  }, "FeatureManager");

  public String getProperty(String key) {
    try {
      // Reaches SystemProperties.get by reflection; any failure, such as a missing class or denied
      // access, returns an empty string.
      return (String)Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
    } catch (Exception e) {
      return "";
    }
  }

  public final boolean isLocalEditionDevice() {
    // Before initialization it logs a warning and reports false instead of the current mLeMode
    // value.
    if (mInitialized) {
      return mLeMode;
    }
    Log.w("FeatureManager", "FeatureManager used without being initialized.");
    return false;
  }
}
