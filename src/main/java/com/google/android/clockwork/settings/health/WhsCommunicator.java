/*
 * Writes user profile values to the Health Services content provider through a short-lived
 * ContentProviderClient. mContext must be set before sendProfileUpdate is called, and failures are
 * only logged.
 */
package com.google.android.clockwork.settings.health;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

/** Manages communication with Health Services. */
class WhsCommunicator {
  private static final String TAG = "WhsCommunicator";

  /**
   * The one URI used both to look up the provider client and as the update target.
   */
  public static final Uri PROFILE_INFO_URI =
      new Uri.Builder()
          .scheme(ContentResolver.SCHEME_CONTENT)
          .authority("com.google.android.wearable.healthservices")
          .appendPath("profile_info")
          .build();

  public Context mContext;

  /** Sends a profile update to Health Services located at {@code PROFILE_INFO_URI}. */
  public final void sendProfileUpdate(ContentValues values) {
    ContentResolver contentResolver = mContext.getContentResolver();
    ContentProviderClient contentProviderClient =
        contentResolver.acquireContentProviderClient(PROFILE_INFO_URI);
    // A missing provider is logged and the values are dropped, with no retry.
    if (contentProviderClient == null) {
      Log.e(TAG, "Unable to send profile update; could not resolve content provider.");
      return;
    }

    try {
      // Passes no extras Bundle; the returned row count is only logged.
      int result = contentProviderClient.update(PROFILE_INFO_URI, values, null);
      Log.d(TAG, "Profile updated, rows affected=" + result);
    } catch (RemoteException e) {
      Log.e(TAG, "Failed to send profile update.", e);
    } finally {
      // Closing in finally releases the client whether the update succeeded or threw
      // RemoteException.
      contentProviderClient.close();
    }
  }

  public WhsCommunicator() {}
}
