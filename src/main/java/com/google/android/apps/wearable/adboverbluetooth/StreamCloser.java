/*
 * Collects Closeable resources from any thread and closes them all in one pass. A failed close is
 * ignored so every later entry still gets closed, and the list is emptied afterwards, so a second
 * closeAll closes nothing twice.
 */
package com.google.android.apps.wearable.adboverbluetooth;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StreamCloser {
    private final List<Closeable> mClosables = new ArrayList<Closeable>();

    public void add(Closeable c) {
        synchronized (mClosables) {
            mClosables.add(c);
        }
    }

    public void closeAll() {
        synchronized (mClosables) {
            for (Closeable c : mClosables) {
                try {
                    c.close();
                } catch (IOException e) {
                    // Ignore exceptions; a failed close leaves nothing else to do.
                }
            }
            mClosables.clear();
        }
    }
}
