// Stand-in for com.google.android.gms.playlog.OneTimePlayLogger (Play log upload client, not served on Maven
// Central). There is no log upload service here: send() hands the cached batch to the Android log and clears it.
package com.google.android.gms.playlog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OneTimePlayLogger {
    private final int mLogSource;
    private final List<byte[]> mEvents = new ArrayList<>();

    public OneTimePlayLogger(Context context, int logSource) {
        mLogSource = logSource;
    }

    public void cacheLogEvent(long eventTimeMs, String packageName, byte[] event) {
        mEvents.add(event);
    }

    public void send() {
        Log.i("OneTimePlayLogger", "source " + mLogSource + ": " + mEvents.size() + " events");
        mEvents.clear();
    }
}
