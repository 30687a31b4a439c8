// Stand-in for settingslib's display.DisplayDensityConfiguration (not served by any registry):
// forces or clears the default display's density for the current user through the window manager,
// off the calling thread.
package com.android.settingslib.display;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;
import android.view.Display;
import android.view.IWindowManager;
import android.view.WindowManagerGlobal;

public final class DisplayDensityConfiguration {
    private static final String TAG = "DisplayDensityConfig";

    private DisplayDensityConfiguration() {}

    /** Returns the display to its own density. */
    public static void clearForcedDisplayDensity() {
        final int userId = UserHandle.myUserId();
        AsyncTask.execute(() -> {
            try {
                IWindowManager wm = WindowManagerGlobal.getWindowManagerService();
                wm.clearForcedDisplayDensityForUser(Display.DEFAULT_DISPLAY, userId);
            } catch (RemoteException | RuntimeException e) {
                Log.w(TAG, "Unable to clear forced display density setting", e);
            }
        });
    }

    /** Forces the display to {@code density} dpi. */
    public static void setForcedDisplayDensity(final int density) {
        final int userId = UserHandle.myUserId();
        AsyncTask.execute(() -> {
            try {
                IWindowManager wm = WindowManagerGlobal.getWindowManagerService();
                wm.setForcedDisplayDensityForUser(Display.DEFAULT_DISPLAY, density, userId);
            } catch (RemoteException | RuntimeException e) {
                Log.w(TAG, "Unable to save forced display density setting", e);
            }
        });
    }
}
