package com.google.android.clockwork.telephony.models;

/** Asked to scroll the dialpad to one of its two ends. */
public interface ScrollModel$OnScrollRequestListener {
    void onScrollToNumpadRequest();

    void onScrollToStatusRequest();
}
