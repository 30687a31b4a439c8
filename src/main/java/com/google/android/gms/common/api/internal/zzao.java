/*
 * Handler task that applies a sign-in response to the connecting state zzat, but only when
 * state.zzG(0) accepts it. A successful sign-in needs a successful account resolution; the account
 * accessor and two more values are then stored and zzF continues, while a resolve failure goes to
 * zzD. A failed sign-in is skipped through zzA and zzF when state.zzl is set and the result has no
 * resolution, and is otherwise reported through zzD.
 */
package com.google.android.gms.common.api.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.signin.internal.SignInResponse;

public final class zzao extends zzbd {
    public final zzat zza;
    public final SignInResponse zzb;

    public zzao(zzap source, zzat restore, zzat state, SignInResponse signInResponse) {
        super(restore);
        this.zza = state;
        this.zzb = signInResponse;
    }

    @Override // com.google.android.gms.common.api.internal.zzbd
    public final void zza() {
        zzat state = this.zza;
        if (!state.zzG(0)) {
            return;
        }
        SignInResponse response = this.zzb;
        ConnectionResult connectionResult = response.zzb;
        if (connectionResult.isSuccess()) {
            ResolveAccountResponse resolveAccountResponse = response.zzc;
            // This throws if a successful sign-in carries no resolve-account response.
            Preconditions.checkNotNull(resolveAccountResponse);
            ConnectionResult resolveResult = resolveAccountResponse.zzc;
            if (!resolveResult.isSuccess()) {
                String resultText = String.valueOf(resolveResult);
                Exception exception = new Exception();
                // A new Exception is logged with Log.wtf only for its stack trace, before the
                // failure goes to zzD.
                Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: ".concat(resultText), exception);
                state.zzD(resolveResult);
                return;
            }
            // zzn is set and the accessor and values are stored before zzF runs, so zzF sees them.
            state.zzn = true;
            IAccountAccessor accountAccessor = resolveAccountResponse.getAccountAccessor();
            Preconditions.checkNotNull(accountAccessor);
            state.zzo = accountAccessor;
            state.zzp = resolveAccountResponse.zzd;
            state.zzq = resolveAccountResponse.zze;
            state.zzF();
            return;
        }
        // Sign-in is optional here: continue without it when the failure cannot be resolved.
        if (state.zzl && !connectionResult.hasResolution()) {
            state.zzA();
            state.zzF();
            return;
        }
        state.zzD(connectionResult);
    }
}
