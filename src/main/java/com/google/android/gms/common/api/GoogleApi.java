/*
 * Builds the common state of an API client, namely application context, attribution, ApiKey and an
 * id, and registers the client with the process-wide GoogleApiManager. Work is not run here. zza
 * and zzb wrap a method in a call object, bundle it with the manager's current zzu value and this
 * client in a zzcn, and post it as message 4 to the manager's handler. zzb also hands back the
 * task that the call completes.
 */
package com.google.android.gms.common.api;

import android.content.AttributionSource;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArraySet;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.BaseImplementation$ApiMethodImpl;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zzbu;
import com.google.android.gms.common.api.internal.zzcn;
import com.google.android.gms.common.api.internal.zzda;
import com.google.android.gms.common.api.internal.zzi;
import com.google.android.gms.common.internal.ClientSettings$Builder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.AttributionSourceWrapper;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.zzw;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public abstract class GoogleApi implements HasApiKey {
    public final Api zzd;
    public final Api$ApiOptions zze;
    public final ApiExceptionMapper zzl;
    public final Context zza;
    public final String zzb;
    public final AttributionSourceWrapper zzc;
    public final ApiKey zzf;
    public final GoogleApiManager zzg;
    public final Looper zzh;
    public final int zzi;
    public final zzbu zzk;

    public GoogleApi(Context context, Api api, Api$ApiOptions apiOptions, GoogleApi$Settings settings, int i) {
        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(api, "Api must not be null.");
        Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");
        // Only the application context is stored; a context without one is rejected by the next
        // check.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "The provided context did not have an application context.");
        this.zza = applicationContext;
        zzb = context.getAttributionTag();
        AttributionSource attributionSource = context.getAttributionSource();
        AttributionSourceWrapper attributionSourceWrapper = new AttributionSourceWrapper();
        attributionSourceWrapper.zza = attributionSource;
        // The fence keeps the wrapper's field store from being reordered after the store that
        // publishes it; the same pattern follows each object built here.
        VarHandle.storeStoreFence();
        zzc = attributionSourceWrapper;
        this.zzd = api;
        this.zze = apiOptions;
        this.zzh = settings.looper;
        ApiKey apiKey = new ApiKey();
        apiKey.zzb = api;
        apiKey.zzc = apiOptions;
        apiKey.zzd = zzb;
        // The hash covers api, options and attribution tag plus a null fourth slot, and is
        // computed once and cached in the key.
        apiKey.zza = Arrays.hashCode(new Object[]{api, apiOptions, zzb, null});
        VarHandle.storeStoreFence();
        this.zzf = apiKey;
        zzbu apiClient = new zzbu();
        apiClient.zza = this;
        VarHandle.storeStoreFence();
        this.zzk = apiClient;
        GoogleApiManager manager = GoogleApiManager.getInstance(zza);
        this.zzg = manager;
        // Takes the manager's next counter value, so clients sharing a manager receive distinct
        // ids.
        this.zzi = manager.zzt.getAndIncrement();
        this.zzl = settings.mapper;
        Handler handler = manager.zzz_2;
        // Registration with the manager is posted last, after every field is set, so the handler
        // thread never sees a partly built client.
        handler.sendMessage(handler.obtainMessage(7, this));
    }

    /**
     * Returns a builder with default sign-in options, a non-null scope set, and the stored
     * context's class name and package name.
     */
    public final ClientSettings$Builder createClientSettingsBuilder() {
        ClientSettings$Builder builder = new ClientSettings$Builder();
        builder.zze = SignInOptions.DEFAULT;
        VarHandle.storeStoreFence();
        Set<com.google.android.gms.common.api.Scope> set = Collections.EMPTY_SET;
        ArraySet<com.google.android.gms.common.api.Scope> arraySet = builder.zzb;
        // The set is created lazily; adding the empty set leaves it empty but guarantees that
        // later callers find it non-null.
        if (arraySet == null) {
            arraySet = new ArraySet<>(0);
            builder.zzb = arraySet;
        }
        arraySet.addAll(set);
        Context context = this.zza;
        builder.zzd = context.getClass().getName();
        builder.zzc = context.getPackageName();
        return builder;
    }

    public final void zza(int i, BaseImplementation$ApiMethodImpl method) {
        // The method is prepared with zzk before it is queued; this path returns no task.
        method.zzk();
        GoogleApiManager googleApiManager = this.zzg;
        // This call only forces a NullPointerException if the manager is null.
        googleApiManager.getClass();
        com.google.android.gms.common.api.internal.zzf writeCall = new com.google.android.gms.common.api.internal.zzf(i);
        writeCall.zza = method;
        VarHandle.storeStoreFence();
        zzcn apiCall = new zzcn(writeCall, googleApiManager.zzu.get(), this);
        Handler handler = googleApiManager.zzz_2;
        handler.sendMessage(handler.obtainMessage(4, apiCall));
    }

    public final zzw zzb(int i, zzda method) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        zzw task = taskCompletionSource.zza;
        GoogleApiManager googleApiManager = this.zzg;
        googleApiManager.getClass();
        zzi taskCall = new zzi(i);
        taskCall.zzb = taskCompletionSource;
        taskCall.zza = method;
        taskCall.zzc = this.zzl;
        // Any combination except i equal to 2 with method.zzb set is queued as message 4, and the
        // caller gets the task from the completion source.
        if (i != 2 || !method.zzb) {
            VarHandle.storeStoreFence();
            zzcn apiCall = new zzcn(taskCall, googleApiManager.zzu.get(), this);
            Handler handler = googleApiManager.zzz_2;
            handler.sendMessage(handler.obtainMessage(4, apiCall));
            return task;
        }
        // For the rejected combination, the message is passed to this helper and null is returned
        // instead of a task.
        Buffer$$ExternalSyntheticBUOutline0.m("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        return null;
    }
}
