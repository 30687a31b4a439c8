// Stand-in for settingslib's utils.ThreadUtils (not served by any registry): one shared background
// executor, and posting to the main thread.
package com.android.settingslib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Offers only the shared pool and main-thread posting; settingslib's class also has isMainThread
 * and postOnBackgroundThread.
 */
public final class ThreadUtils {
    private static volatile ExecutorService sBackgroundExecutor;
    private static volatile Handler sMainThreadHandler;

    private ThreadUtils() {}

    public static ExecutorService getBackgroundExecutor() {
        if (sBackgroundExecutor == null) {
            synchronized (ThreadUtils.class) {
                if (sBackgroundExecutor == null) {
                    sBackgroundExecutor =
                            Executors.newFixedThreadPool(
                                    Runtime.getRuntime().availableProcessors());
                }
            }
        }
        return sBackgroundExecutor;
    }

    public static void postOnMainThread(Runnable runnable) {
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        sMainThreadHandler.post(runnable);
    }
}
