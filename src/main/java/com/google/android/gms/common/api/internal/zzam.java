/*
 * Connection step that checks Google Play services availability for the clients in zzc and then
 * connects them. Clients are split into those that need the service and are not flagged zzc in
 * their zzaj, and all others, and a scan of one group decides whether to post a zzak failure to
 * the handler or go on. On success it starts the sign-in client if one is set and enabled, then
 * connects each client, posting a zzal for any client that fails its own check.
 */
package com.google.android.gms.common.api.internal;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.internal.BaseGmsClient$ConnectionProgressReportCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient$LegacyClientCallbackAdapter;
import com.google.android.gms.signin.SignInClient;
import com.google.android.gms.signin.internal.SignInClientImpl;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class zzam extends zzar {
    public zzat zza;
    /**
     * Maps each client to its connection callbacks; the same values are cast to zzaj to read zzc.
     */
    public Map zzc;

    @Override // com.google.android.gms.common.api.internal.zzar
    public final void zza() {
        zzat state = this.zza;
        GoogleApiAvailabilityLight googleApiAvailabilityLight = state.zzd;
        Handler handler = state.zza.zzm;
        com.google.android.gms.common.internal.zzar availabilityChecker = new com.google.android.gms.common.internal.zzar(googleApiAvailabilityLight);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Map clients = this.zzc;
        for (Api$Client client : (Set<Api$Client>) clients.keySet()) {
            // A client goes into arrayList2 when it does not need the service or its zzaj.zzc is
            // set, and into arrayList otherwise.
            if (!client.requiresGooglePlayServices() || ((zzaj) clients.get(client)).zzc) {
                arrayList2.add(client);
            } else {
                arrayList.add(client);
            }
        }
        int i = 0;
        // errorCode stays -1 when the scanned list is empty, and any nonzero value counts as
        // failure below; with no clients at all, a failure with code -1 is posted.
        int errorCode = -1;
        if (arrayList.isEmpty()) {
            // Stop at the first client that is available.
            int size = arrayList2.size();
            // Example: if arrayList2 yields codes 2 and then 0, the loop ends after the second
            // client with errorCode 0, so one available client is enough.
            do {
                if (i >= size) {
                    break;
                }
                Api$Client client = (Api$Client) arrayList2.get(i);
                errorCode = availabilityChecker.zzb(state.zzc, client);
                i++;
            } while (errorCode != 0);
        } else {
            // Stop at the first client that is not available.
            int size2 = arrayList.size();
            // Example: codes 0, 0, 3 leave errorCode 3 and post a failure, while all zeros leave 0
            // and the connection goes on.
            while (i < size2) {
                Api$Client client = (Api$Client) arrayList.get(i);
                errorCode = availabilityChecker.zzb(state.zzc, client);
                i++;
                if (errorCode != 0) {
                    break;
                }
            }
        }
        if (errorCode != 0) {
            ConnectionResult connectionResult = new ConnectionResult(errorCode, null, null);
            handler.sendMessage(handler.obtainMessage(1, new zzak(this, state, connectionResult)));
            return;
        }
        // Sign-in starts only when state.zzm is set and a SignInClient exists; the adapter's field
        // is fenced before connect receives it.
        if (state.zzm) {
            SignInClient signInClient = state.zzk;
            if (signInClient != null) {
                SignInClientImpl signInClientImpl = (SignInClientImpl) signInClient;
                BaseGmsClient$LegacyClientCallbackAdapter callbackAdapter = new BaseGmsClient$LegacyClientCallbackAdapter();
                callbackAdapter.zza = signInClientImpl;
                VarHandle.storeStoreFence();
                signInClientImpl.connect(callbackAdapter);
            }
        }
        for (Api$Client client : (Set<Api$Client>) clients.keySet()) {
            BaseGmsClient$ConnectionProgressReportCallbacks callbacks = (BaseGmsClient$ConnectionProgressReportCallbacks) clients.get(client);
            // Each client is checked again here, so one client's result can differ from the group
            // decision above; a failing client gets a zzal on the handler instead of connect.
            if (client.requiresGooglePlayServices() && availabilityChecker.zzb(state.zzc, client) != 0) {
                handler.sendMessage(handler.obtainMessage(1, new zzal(this, state, callbacks)));
                continue;
            }
            client.connect(callbacks);
        }
    }
}
