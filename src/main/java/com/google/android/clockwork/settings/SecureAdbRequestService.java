/*
 * Receives a debug request from adbd as a started-service intent and registers it in the shared
 * SecureAdbRequestHolder to obtain a token. It then packs the key, fingerprint and token into a
 * DataMap byte array and forwards them to a service in another package. Each start replaces any
 * earlier pending request in the holder. The three values sent here are the ones
 * SecureAdbResponseService later checks, so the DataMap keys on both sides must stay identical.
 * The service never stops itself in this code, and START_NOT_STICKY keeps it from being restarted
 * with a null intent after the process is killed.
 */
package com.google.android.clockwork.settings;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;

/**
 * A service to catch the Secure ADB request carrying the public key and fingerprint from adbd.
 *
 * This service registers the request with {@link SecureAdbRequestHolder} and relays it to the
 * {@link com.google.android.clockwork.home.secureadb.AdbPublicKeyPipeService} in the home app.
 *
 * The user's answer comes back to {@link SecureAdbResponseService}, which finishes the Secure TCP
 * ADB handshake by notifying the USB service of the user response via binder transaction.
 */
public class SecureAdbRequestService extends Service {

    private final Object mLock = new Object();

    private int mStartId;

    @Override
    public IBinder onBind(Intent data) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Log.isLoggable("Clockwork.Settings", Log.VERBOSE)) {
            Log.v("Clockwork.Settings", "onStartCommand");
        }
        // Serializes handleIntent across starts, so registering the request and building the
        // outgoing data happen as one unit per start.
        synchronized (mLock) {
            handleIntent(intent, startId);
        }
        return START_NOT_STICKY;
    }

    /**
     * Relay Secure ADB request off to the Home service.
     */
    private void handleIntent(Intent intent, int startId) {
        mStartId = startId;

        String keyFromAdbd = intent.getStringExtra("key");
        // The extra names are "key" and the plural "fingerprints". A missing extra yields null,
        // and a request registered with null can never be matched later.
        String fingerprintFromAdbd = intent.getStringExtra("fingerprints");

        // Generate a token to validate our request with the response.
        SecureAdbRequestHolder requestHolder = SecureAdbRequestHolder.getInstance();
        // The holder keeps this token, and the response must echo it back for the answer to be
        // accepted.
        long token = requestHolder.registerRequest(keyFromAdbd, fingerprintFromAdbd);

        // Package up the data we'll send.
        DataMap dataMap = new DataMap();
        // These keys are read back under the same names in SecureAdbResponseService.
        dataMap.putString("confirm_public_key", keyFromAdbd);
        dataMap.putString("confirm_fingerprint", fingerprintFromAdbd);
        dataMap.putLong("confirm_token", token);
        // Create intent and send it to home.
        Intent pipeServiceIntent = new Intent("request")
                .setClassName("com.google.android.wearable.app",
                        "com.google.android.clockwork.home.secureadb.AdbPublicKeyPipeService")
                .putExtra("bundle", dataMap.toByteArray());
        try {
            // If this fails, the error is only logged and the registered request stays in the
            // holder, so nothing can answer it until a new request replaces it.
            startService(pipeServiceIntent);
        } catch (Exception e) {
            Log.e("Clockwork.Settings",
                    "error starting AdbPublicKeyPipeService from SecureAdbRequestService", e);
        }
    }
}
