package com.google.android.gms.common.api;

import android.os.Parcelable;

/**
 * Declares no members; subclasses supply createFromParcel and newArray.
 */
public abstract class zzc implements Parcelable.Creator {
}
