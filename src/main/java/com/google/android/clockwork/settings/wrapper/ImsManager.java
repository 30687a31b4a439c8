package com.google.android.clockwork.settings.wrapper;

/** Holds the telephony IMS manager of one SIM slot (Wi-Fi calling state and setting). */
public class ImsManager {
    public final com.android.ims.ImsManager mBackingManager;

    public ImsManager(com.android.ims.ImsManager backingManager) {
        mBackingManager = backingManager;
    }
}
