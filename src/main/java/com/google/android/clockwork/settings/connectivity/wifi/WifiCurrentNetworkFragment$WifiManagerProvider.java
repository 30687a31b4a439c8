/*
 * Empty interface with no methods; WifiCurrentNetworkFragment keeps an anonymous instance.
 */
package com.google.android.clockwork.settings.connectivity.wifi;

interface WifiCurrentNetworkFragment$WifiManagerProvider {}
