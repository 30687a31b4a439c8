/*
 * Builds the client for the connected-devices settings API. It casts the options to NoOptions,
 * checks each argument, and creates a zzjcd bound to the given context, looper and settings,
 * passing both connection listeners through.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api$AbstractClientBuilder;
import com.google.android.gms.common.api.Api$ApiOptions$NoOptions;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class zzjdk extends Api$AbstractClientBuilder {
   @Override
   public final Api$Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
      // Any options object other than NoOptions throws ClassCastException here, before the
      // argument checks below run.
      Api$ApiOptions$NoOptions options = (Api$ApiOptions$NoOptions)apiOptions;
      zzuhs.zze(context, "context");
      zzuhs.zze(looper, "looper");
      zzuhs.zze(clientSettings, "commonSettings");
      zzuhs.zze(options, "apiOptions");
      return new zzjcd(context, looper, 488, clientSettings, connectionCallbacks, onConnectionFailedListener);
   }
}
