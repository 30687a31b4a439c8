// Part of the stand-in for the watch SDK's modes (com.google.wear.modes): the listeners of one
// value, each called on its own executor.
package com.google.wear.modes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

final class ListenerSet<T> {
    private final Map<Consumer<T>, Executor> mListeners = new LinkedHashMap<>();

    synchronized void add(Executor executor, Consumer<T> listener) {
        mListeners.put(listener, executor);
    }

    synchronized void remove(Consumer<T> listener) {
        mListeners.remove(listener);
    }

    void notify(T value) {
        Map<Consumer<T>, Executor> listeners;
        synchronized (this) {
            listeners = new LinkedHashMap<>(mListeners);
        }
        for (Map.Entry<Consumer<T>, Executor> entry : listeners.entrySet()) {
            Consumer<T> listener = entry.getKey();
            entry.getValue().execute(() -> listener.accept(value));
        }
    }
}
