package com.google.android.clockwork.settings.connectivity.nfc;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** Wrapper interface for {@link ApduServiceInfo}.*/
public interface IApduServiceInfo {
    /** Gets component name for {@link ApduServiceInfo}. */
    ComponentName getComponent();

    /** Gets label for {@link ApduServiceInfo}. */
    CharSequence loadLabel(PackageManager packageManager);

    /** Gets app label for {@link ApduServiceInfo}. */
    CharSequence loadAppLabel(PackageManager packageManager);

    /** Gets banner for {@link ApduServiceInfo}. */
    Drawable loadBanner(PackageManager packageManager);

    /** Gets description for {@link ApduServiceInfo}. */
    String getDescription();
}
