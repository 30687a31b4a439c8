/*
 * Connection step that works out the scope set for the API client and then asks each client in zzc
 * for its remote service with those scopes and the account accessor. Without ClientSettings the
 * scopes are empty; otherwise they are a copy of the settings' zzb. The scopes are stored in
 * apiClient.zzd before any client is contacted.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.Api$ClientKey;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.protobuf.IntArrayList$$ExternalSyntheticBUOutline0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class zzan extends zzar {
    public zzat zza;
    public ArrayList zzc;

    @Override // com.google.android.gms.common.api.internal.zzar
    public final void zza() {
        zzat state = this.zza;
        zzbf manager = state.zza;
        zzbb apiClient = manager.zzg;
        ClientSettings clientSettings = state.zzr;
        Set scopes;
        if (clientSettings == null) {
            scopes = Collections.EMPTY_SET;
        } else {
            HashSet requiredScopes = new HashSet<>(clientSettings.zzb);
            Map apiSettings = clientSettings.zzd;
            // Every Api in the settings' map must have its client key in manager.zzb; at the first
            // one that does not, the outlined helper is called and the method returns, leaving zzd
            // unchanged and no client contacted.
            for (Api api : (Set<Api>) apiSettings.keySet()) {
                Api$ClientKey clientKey = api.zzb;
                if (manager.zzb.containsKey(clientKey)) {
                    continue;
                }
                apiSettings.get(api).getClass();
                IntArrayList$$ExternalSyntheticBUOutline0.m();
                return;
            }
            scopes = requiredScopes;
        }
        apiClient.zzd = scopes;
        ArrayList clients = this.zzc;
        int size = clients.size();
        for (int i = 0; i < size; i++) {
            Api$Client client = (Api$Client) clients.get(i);
            IAccountAccessor accountAccessor = state.zzo;
            // The scopes are read back from manager.zzg, which is the same apiClient that was
            // assigned above.
            Set clientScopes = manager.zzg.zzd;
            ((BaseGmsClient) client).getRemoteService(accountAccessor, clientScopes);
        }
    }
}
