/*
 * Forwards the global proxy lookup to the ConnectivityManager given at construction, so callers
 * can depend on the wrapper interface.
 */
package com.google.android.clockwork.settings.connectivity;

import android.net.ConnectivityManager;
import android.net.ProxyInfo;

/** Implementation class for ConnectivityManagerWrapper */
public class ConnectivityManagerWrapperImpl implements ConnectivityManagerWrapper {
  public final ConnectivityManager mConnectivityManager;

  public ConnectivityManagerWrapperImpl(ConnectivityManager connectivityManager) {
    mConnectivityManager = connectivityManager;
  }

  @Override
  public final ProxyInfo getGlobalProxy() {
    return mConnectivityManager.getGlobalProxy();
  }
}
