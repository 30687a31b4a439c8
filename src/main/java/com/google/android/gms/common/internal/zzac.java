package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzac implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerEnd = SafeParcelReader.validateObjectHeader(parcel);
        Scope[] scopes = GetServiceRequest.zza;
        Bundle bundle = new Bundle();
        Feature[] defaultFeatures = GetServiceRequest.zzb;
        Feature[] features = defaultFeatures;
        String packageName = null;
        IBinder binder = null;
        Account account = null;
        String attributionTag = null;
        int versionCode = 0;
        int servicesId = 0;
        int sessionId = 0;
        boolean flag = false;
        int count = 0;
        boolean flagExtra = false;
        while (parcel.dataPosition() < headerEnd) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    servicesId = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    sessionId = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0004':
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case '\u0006':
                    scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case '\u0007':
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case '\b':
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case '\n':
                    defaultFeatures = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case '\u000b':
                    features = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case '\f':
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\r':
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u000e':
                    flagExtra = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u000f':
                    attributionTag = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, headerEnd);
        return new GetServiceRequest(versionCode, servicesId, sessionId, packageName, binder, scopes, bundle, account, defaultFeatures, features, flag, count, flagExtra, attributionTag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GetServiceRequest[i];
    }
}
