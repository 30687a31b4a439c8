/*
 * Receives Binder transactions under the callback interface descriptor given to the superclass and
 * routes each one by its transaction code. dispatchTransaction reads one parcelable argument with
 * zzbpn.zza using the matching CREATOR. For codes 10, 11, 15, 17 and 18 it then calls zzbpn.zze,
 * hands the value to one of five hook methods, writes a no-exception reply and returns true. Every
 * other listed code reads its argument and then throws what the outline helper builds from the
 * parcel, and codes with no case return false. The hooks throw UnsupportedOperationException here
 * unless a subclass overrides them.
 */
package com.google.android.gms.wearable.internal;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.zzbpm;
import com.google.android.gms.internal.zzbpn;

/**
 * Abstract, so a concrete callback class supplies the hook bodies; the constructor fixes the
 * interface descriptor string that zzbpm is given.
 */
public abstract class zza extends zzbpm implements IInterface {
    public zza() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) {
        switch (i) {
            case 2:
                // Even on the throwing codes the argument is unparcelled first, so the parcel's
                // read position is already past it when the helper receives parcel.
                zzku connectionConfigurationWrapper = (zzku) zzbpn.zza(parcel, zzku.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 3:
                zzpc nodeInfo = (zzpc) zzbpn.zza(parcel, zzpc.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 4:
                zzla parcelableInfoWrapper = (zzla) zzbpn.zza(parcel, zzla.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 5:
                // DataHolder comes from the common data package; like most codes here, this branch
                // ends in the throw rather than a hook call.
                DataHolder dataHolder = (DataHolder) zzbpn.zza(parcel, DataHolder.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 6:
                zzjn intPairParcelable = (zzjn) zzbpn.zza(parcel, zzjn.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 7:
                zzps peerInfo = (zzps) zzbpn.zza(parcel, zzps.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 8:
                zzli parcelFileDescriptorWrapper = (zzli) zzbpn.zza(parcel, zzli.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 9:
                zzlo dataHolderEvent = (zzlo) zzbpn.zza(parcel, zzlo.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 10:
                zzky parcelableItemListWrapper = (zzky) zzbpn.zza(parcel, zzky.CREATOR);
                // zzbpn.zze runs after the read and before the hook on every handled path, so the
                // hook only sees the value once that call on the same parcel has returned.
                zzbpn.zze(parcel);
                zzw(parcelableItemListWrapper);
                // The reply carries nothing beyond the no-exception marker, since every hook
                // returns void.
                reply.writeNoException();
                return true;
            case 11:
                // Code 11 delivers a platform Status object, the only handled code whose argument
                // type is not a class of this package.
                Status status = (Status) zzbpn.zza(parcel, Status.CREATOR);
                zzbpn.zze(parcel);
                zzP(status);
                reply.writeNoException();
                return true;
            case 12:
                // Codes 12 and 51 carry the StorageInfoResponse and GetCachedBackupsResponse types
                // defined alongside, read through their CREATOR fields, and both end in the throw.
                StorageInfoResponse storageInfoResponse = (StorageInfoResponse) zzbpn.zza(parcel, StorageInfoResponse.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 13:
                zzkw connectionConfigurationArrayWrapper = (zzkw) zzbpn.zza(parcel, zzkw.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 14:
                zzou assetInfo = (zzou) zzbpn.zza(parcel, zzou.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 15:
                // Codes 15 and 16 both carry a zzem, but only 15 reaches zzf; 16 takes the
                // throwing path.
                zzem intValueParcelable = (zzem) zzbpn.zza(parcel, zzem.CREATOR);
                zzbpn.zze(parcel);
                zzf(intValueParcelable);
                reply.writeNoException();
                return true;
            case 16:
                zzem intValueParcelable2 = (zzem) zzbpn.zza(parcel, zzem.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 17:
                zzki fileDescriptorParcel = (zzki) zzbpn.zza(parcel, zzki.CREATOR);
                zzbpn.zze(parcel);
                zzo(fileDescriptorParcel);
                reply.writeNoException();
                return true;
            case 18:
                zzkk fileDescriptorFlagParcel = (zzkk) zzbpn.zza(parcel, zzkk.CREATOR);
                zzbpn.zze(parcel);
                zzp(fileDescriptorFlagParcel);
                reply.writeNoException();
                return true;
            case 19:
                zzdv intResultParcelable = (zzdv) zzbpn.zza(parcel, zzdv.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            case 20:
                zzdx intStatusParcelable = (zzdx) zzbpn.zza(parcel, zzdx.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            // From code 22 on, each case has its own block so every branch can name its local
            // response; codes 21, 24, 25, 31 to 33, 44 and 45 have no case and fall to default.
            case 22: {
                zzkg response = (zzkg) zzbpn.zza(parcel, zzkg.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 23: {
                zzjz response = (zzjz) zzbpn.zza(parcel, zzjz.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 26: {
                zzl response = (zzl) zzbpn.zza(parcel, zzl.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 27: {
                zzpk response = (zzpk) zzbpn.zza(parcel, zzpk.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 28: {
                zzkn response = (zzkn) zzbpn.zza(parcel, zzkn.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 29: {
                zzkr response = (zzkr) zzbpn.zza(parcel, zzkr.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 30: {
                zzkp response = (zzkp) zzbpn.zza(parcel, zzkp.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 34: {
                zzpq response = (zzpq) zzbpn.zza(parcel, zzpq.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 35: {
                zzlc response = (zzlc) zzbpn.zza(parcel, zzlc.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 36: {
                zzoy response = (zzoy) zzbpn.zza(parcel, zzoy.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 37: {
                zzks response = (zzks) zzbpn.zza(parcel, zzks.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 38: {
                zzia response = (zzia) zzbpn.zza(parcel, zzia.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 39: {
                zzlq response = (zzlq) zzbpn.zza(parcel, zzlq.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 40: {
                zzas response = (zzas) zzbpn.zza(parcel, zzas.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 41: {
                zzkb response = (zzkb) zzbpn.zza(parcel, zzkb.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 42: {
                zzkd response = (zzkd) zzbpn.zza(parcel, zzkd.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 43: {
                zzlu response = (zzlu) zzbpn.zza(parcel, zzlu.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 46: {
                zzax response = (zzax) zzbpn.zza(parcel, zzax.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 47: {
                zzls response = (zzls) zzbpn.zza(parcel, zzls.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 48: {
                zzlg response = (zzlg) zzbpn.zza(parcel, zzlg.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 49: {
                zzlw response = (zzlw) zzbpn.zza(parcel, zzlw.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 50: {
                zzle response = (zzle) zzbpn.zza(parcel, zzle.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 51: {
                GetCachedBackupsResponse response = (GetCachedBackupsResponse) zzbpn.zza(parcel, GetCachedBackupsResponse.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            case 52: {
                zzlm response = (zzlm) zzbpn.zza(parcel, zzlm.CREATOR);
                throw com.google.android.gms.auth.api.signin.internal.zza$$ExternalSyntheticOutline0.m(parcel);
            }
            // Any code without a case, such as 1, 21 or anything above 52, returns false without
            // reading the parcel or writing a reply.
            default:
                return false;
        }
    }

    /**
     * Hook for code 11; because dispatchTransaction calls it before writeNoException, a throw from
     * this default body leaves the reply unwritten.
     */
    public void zzP(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Hook for code 15, with the same throwing default as zzP.
     */
    public void zzf(zzem intValueParcelable) {
        throw new UnsupportedOperationException();
    }

    /**
     * Hook for code 17, reached only after zzbpn.zze.
     */
    public void zzo(zzki fileDescriptorParcel) {
        throw new UnsupportedOperationException();
    }

    /**
     * Hook for code 18, reached only after zzbpn.zze.
     */
    public void zzp(zzkk fileDescriptorFlagParcel) {
        throw new UnsupportedOperationException();
    }

    /**
     * Hook for code 10, reached only after zzbpn.zze.
     */
    public void zzw(zzky parcelableItemListWrapper) {
        throw new UnsupportedOperationException();
    }
}
