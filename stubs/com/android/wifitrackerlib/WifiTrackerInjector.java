// Stand-in for wifitrackerlib's WifiTrackerInjector (not served by any registry): what a tracker
// needs from its host, here the clock it times scans with.
package com.android.wifitrackerlib;

import android.content.Context;

import java.time.Clock;

public class WifiTrackerInjector {
    final Context mContext;
    final Clock mClock;

    public WifiTrackerInjector(Context context, Clock clock) {
        mContext = context;
        mClock = clock;
    }
}
