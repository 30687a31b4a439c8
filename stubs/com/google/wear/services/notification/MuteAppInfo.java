// Stand-in for the watch SDK's com.google.wear.services.notification.MuteAppInfo (not served by
// any registry): which app to mute or unmute, and from where the user asked.
package com.google.wear.services.notification;

public final class MuteAppInfo {
    /** Where the user asked, as the caller numbers it. */
    final int mLocation;
    private final String mPackageName;

    public MuteAppInfo(int location, String packageName) {
        mLocation = location;
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
