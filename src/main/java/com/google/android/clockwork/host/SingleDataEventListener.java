package com.google.android.clockwork.host;

import com.google.android.gms.wearable.DataEvent;

/** Hears one data event at a time: ListenerDispatcher hands each event of a batch to the listeners of its feature. */
public interface SingleDataEventListener {
    void onDataChanged(DataEvent event);
}
