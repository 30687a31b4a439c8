/*
 * Adapts an Android ApduServiceInfo to IApduServiceInfo by forwarding each interface call
 * unchanged to the wrapped object.
 */
package com.google.android.clockwork.settings.connectivity.nfc;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.nfc.cardemulation.ApduServiceInfo;

/** Wrapper for {@link ApduServiceInfo} */
public class DefaultApduServiceInfo implements IApduServiceInfo {

    /**
     * Must be assigned before any method is called, since every method dereferences it without a
     * check; callers set it directly because it is public.
     */
    public ApduServiceInfo mApduServiceInfo;
    @Override
    public final ComponentName getComponent() {
        return mApduServiceInfo.getComponent();
    }

    @Override
    public final CharSequence loadLabel(PackageManager pm) {
        return mApduServiceInfo.loadLabel(pm);
    }

    @Override
    public final CharSequence loadAppLabel(PackageManager pm) {
        return mApduServiceInfo.loadAppLabel(pm);
    }

    @Override
    public final Drawable loadBanner(PackageManager pm) {
        return mApduServiceInfo.loadBanner(pm);
    }

    @Override
    public final String getDescription() {
        return mApduServiceInfo.getDescription();
    }
}
