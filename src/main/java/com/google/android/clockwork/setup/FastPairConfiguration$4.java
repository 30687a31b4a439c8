/*
 * Connects the configuration's account-key request to the lifecycle of the mediator service
 * connection. When the service connects, the binder becomes an IWearGoogleServicesMediator: either
 * the in-process object returned by queryLocalInterface, or a proxy that wraps the remote binder.
 * A single transaction then sends the configuration's mGetAccountKeyCallback to the service. A
 * RemoteException from that call fails the configuration's mAccountKeyServiceDataFuture, and the
 * other lifecycle callbacks only log. The configuration field must be set before
 * onServiceConnected runs, because both the callback and the future are read from it.
 */
package com.google.android.clockwork.setup;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gsmediator.IWearGoogleServicesMediator;
import com.google.android.gsmediator.IWearGoogleServicesMediator$Stub$Proxy;
import com.google.android.gsmediator.IWearGoogleServicesMediatorAccountKeyCallback$Stub;

/** Connection to the mediator service that requests the account keys once connected. */
class FastPairConfiguration$4 implements ServiceConnection {
  /**
   * Owner of the callback and the future used on connect; checkMediatorConnection assigns it right
   * after construction.
   */
  public FastPairConfiguration configuration;

  public FastPairConfiguration$4() {
  }

  @Override
  public final void onBindingDied(ComponentName name) {
    FastPairLogger.logWithSubTag("FastPairConfiguration", "WearGoogleServicesMediator onBindingDied");
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    FastPairLogger.logWithSubTag("FastPairConfiguration", "WearGoogleServicesMediator onServiceConnected");

    IWearGoogleServicesMediator mediator;
    if (binder == null) {
      mediator = null;
    } else {
      // queryLocalInterface returns an object only when the service lives in this process;
      // otherwise a proxy forwards calls across the binder.
      IInterface localInterface =
          binder.queryLocalInterface("com.google.android.gsmediator.IWearGoogleServicesMediator");
      if (localInterface instanceof IWearGoogleServicesMediator) {
        mediator = (IWearGoogleServicesMediator) localInterface;
      } else {
        IWearGoogleServicesMediator$Stub$Proxy newProxy = new IWearGoogleServicesMediator$Stub$Proxy();
        newProxy.mRemote = binder;
        mediator = newProxy;
      }
    }

    FastPairLogger.logWithSubTag("FastPairConfiguration", "Attempting account key fetch now");
    try {
      IWearGoogleServicesMediatorAccountKeyCallback$Stub callback = configuration.mGetAccountKeyCallback;
      IWearGoogleServicesMediator$Stub$Proxy proxy = (IWearGoogleServicesMediator$Stub$Proxy) mediator;
      Parcel data = Parcel.obtain(proxy.mRemote);
      Parcel reply = Parcel.obtain();
      try {
        // The interface token goes first so the receiving side can check that the call targets
        // this interface, and the callback is passed as a binder the service can call back
        // through.
        data.writeInterfaceToken("com.google.android.gsmediator.IWearGoogleServicesMediator");
        data.writeStrongInterface(callback);
        // Transaction 9 requests the account keys, delivered to the callback.
        proxy.mRemote.transact(9, data, reply, 0);
        // readException rethrows an exception the service wrote into the reply; only
        // RemoteException is caught below, and other kinds propagate.
        reply.readException();
      } finally {
        // Both parcels are recycled whether or not the transaction throws.
        reply.recycle();
        data.recycle();
      }
      FastPairLogger.logWithSubTag("FastPairConfiguration", "Account key fetched from GMS");
    } catch (RemoteException e) {
      String message = "FastPairConfiguration" + ": " + "Failed to get account keys";
      if (Log.isLoggable("FastPair", Log.ERROR) || !Build.TYPE.equals("user")) {
        Log.e("FastPair", e.getMessage() + ": " + message);
      }
      // Failing the future lets whoever waits on the account keys see the error; the success path
      // does not complete the future here.
      configuration.mAccountKeyServiceDataFuture.setException(e);
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    FastPairLogger.logWithSubTag("FastPairConfiguration", "WearGoogleServicesMediator onServiceDisconnected");
  }
}
