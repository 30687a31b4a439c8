package com.google.android.clockwork.settings.connectivity;

import android.net.ProxyInfo;

/** Wrapper for ConnectivityManager getGlobalProxy() */
public interface ConnectivityManagerWrapper {
  /** Wrapper method for ConnectivityManager getGlobalProxy() */
  ProxyInfo getGlobalProxy();
}
