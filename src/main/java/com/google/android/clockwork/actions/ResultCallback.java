package com.google.android.clockwork.actions;

import com.google.android.gms.wearable.DataMap;

/** The answer to an rpc sent through WearableHostWithRpcCallback: its result map, or an error code (0 send failed, 1 timed out). */
public interface ResultCallback {
    void onResult(DataMap result);

    void onError(int errorCode);
}
