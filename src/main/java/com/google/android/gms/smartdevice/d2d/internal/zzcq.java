/*
 * Abstract API method base that passes null to the ApiMethodImpl constructor.
 */
package com.google.android.gms.smartdevice.d2d.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class zzcq extends BaseImplementation.ApiMethodImpl {
    protected zzcq() {
        super(null);
    }
}
