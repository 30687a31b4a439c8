/*
 * Methods the developer-options code uses to query and change system state. Those that call system
 * services declare RemoteException.
 */
package com.google.android.clockwork.settings.developer;

import android.content.Context;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

public interface IDeveloperOptionsFragmentAdapter {

  boolean isDeveloperOptionsEnabled(FragmentActivity activity);

  boolean checkDebuggingDisallowed(FragmentActivity activity);

  int fetchGetProcessLimit() throws RemoteException;

  void setProcessLimit(int limit) throws RemoteException;

  float fetchGetAnimationScale(int which) throws RemoteException;

  boolean fetchIsAdbWifiSupported() throws RemoteException;

  boolean isDebugOverBluetoothSupported(Context context);
}
