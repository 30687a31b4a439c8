/*
 * Handles the user's answer to a secure debug request, which arrives as a "response" intent
 * carrying a DataMap byte array. The key, fingerprint and token inside it are checked against the
 * request last registered in SecureAdbRequestHolder. Only when all three match is the system ADB
 * service told, over binder, to allow or deny debugging, and only then is this start id stopped.
 * Answers that do not match, and intents with any other action, are dropped without logging and
 * without stopping the service.
 */
package com.google.android.clockwork.settings;

import android.app.Service;
import android.content.Intent;
import android.debug.IAdbManager;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;

/**
 * A service to finish the Secure TCP ADB handshake by accessing the ADB service via binder
 * transaction and notifying it of the user response.
 *
 * @see SecureAdbRequestService
 */
public class SecureAdbResponseService extends Service {
    private final Object mLock = new Object();

    @Override
    public IBinder onBind(Intent data) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Log.isLoggable("Clockwork.Settings", Log.VERBOSE)) {
            Log.v("Clockwork.Settings", "SecureAdbResponseService onStartCommand");
        }
        // Serializes handling so that two answers arriving close together are checked and
        // forwarded one at a time.
        synchronized (mLock) {
            handleIntent(intent, startId);
        }
        return START_NOT_STICKY;
    }

    /**
     * Only handle the 'response' action.
     */
    private void handleIntent(Intent intent, int startId) {
        // Any other action is ignored, and stopSelf is not called for that start id.
        if ("response".equals(intent.getAction())) {
            byte[] byteArrayExtra = intent.getByteArrayExtra("bundle");
            DataMap dataMap = DataMap.fromByteArray(byteArrayExtra);

            String publicKey = dataMap.getString("confirm_public_key");
            String fingerprint = dataMap.getString("confirm_fingerprint");
            // A missing token reads as 0, which only matches if the registered token happened to
            // be 0.
            long token = dataMap.getLong("confirm_token");

            // Validate the request response by looking for tokens and fingerprints.
            SecureAdbRequestHolder requestHolder = SecureAdbRequestHolder.getInstance();
            // A stale answer fails this check once a newer request has replaced the token in the
            // holder.
            if(requestHolder.isMatchingResponse(publicKey, fingerprint, token)) {
                // A missing "allow" defaults to false, so an answer without it counts as a denial.
                if (dataMap.getBoolean("allow", false)) {
                    // The "whitelist" flag becomes the alwaysAllow argument and defaults to false
                    // when absent.
                    allowDebugging(publicKey, dataMap.getBoolean("whitelist", false));
                } else {
                    denyDebugging();
                }
                // stopSelf(int) stops the service only if this is the most recent start id, so a
                // later start keeps it alive.
                stopSelf(startId);
            }
        }
    }

    /**
     * Let the ADB service know that we allow this connection via binder transaction.
     */
    private void allowDebugging(String publicKey, boolean alwaysAllow) {
        try {
            // The ADB service is looked up by the name "adb". Any failure, including a null binder
            // or a remote error, is caught below and only logged.
            IBinder binder = ServiceManager.getService(ADB_SERVICE);
            IAdbManager usbService = IAdbManager.Stub.asInterface(binder);
            usbService.allowDebugging(alwaysAllow, publicKey);
            Log.i("Clockwork.Settings", "allowed USB debugging");
        } catch (Exception e) {
            Log.e("Clockwork.Settings", "Unable to notify ADB service", e);
        }
    }

    /**
     * Let the ADB service know that we deny this connection via binder transaction.
     */
    private void denyDebugging() {
        try {
            IBinder binder = ServiceManager.getService(ADB_SERVICE);
            IAdbManager usbService = IAdbManager.Stub.asInterface(binder);
            // Unlike the allow call, the deny call carries no key.
            usbService.denyDebugging();
            Log.i("Clockwork.Settings", "denied USB debugging");
        } catch (Exception e) {
            Log.e("Clockwork.Settings", "Unable to notify ADB service", e);
        }
    }
}
