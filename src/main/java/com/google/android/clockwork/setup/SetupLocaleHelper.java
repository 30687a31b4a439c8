/*
 * Holds an IActivityManagerProxy delegate that is fixed at construction. The no-argument
 * constructor supplies an anonymous proxy, while the other constructor accepts any proxy.
 */
package com.google.android.clockwork.setup;

import android.app.ActivityManager;
import android.app.IActivityManager;

public class SetupLocaleHelper {
  public final SetupLocaleHelper$IActivityManagerProxy mActivityManagerProxy;

  /** Default constructor with default delegate for {@link IActivityManager}. */
  public SetupLocaleHelper() {
    this(new SetupLocaleHelper$IActivityManagerProxy() {
      // The service handle comes from ActivityManager.getService() once, when the anonymous proxy
      // is created.
      @SuppressWarnings("deprecation")
      private final IActivityManager mActivityManager = ActivityManager.getService();
    });
  }

  /** Constructor that allows swapping out the delegate, e.g. for a fake implementation. */
  public SetupLocaleHelper(SetupLocaleHelper$IActivityManagerProxy proxy) {
    mActivityManagerProxy = proxy;
  }
}
