/*
 * Keeps the state of the one pending secure debug request so that the answer can be checked
 * against it later. registerRequest stores the key and fingerprint and draws a fresh random token.
 * isMatchingResponse compares a returned triple against those stored values. Both methods and
 * getInstance lock on the same static object, so a new registration replaces the previous one and
 * only the latest request can ever match.
 */
package com.google.android.clockwork.settings;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Holds the challenge and response for a single secure TCP debug request.
 */
public class SecureAdbRequestHolder {
    private static final Object sLock = new Object();

    /**
     * Package-private and created lazily by getInstance under sLock; it is null until the first
     * call.
     */
    static SecureAdbRequestHolder mInstance;

    private final Random mRandom = new SecureRandom();
    private String mKeyFromAdbd;
    private String mFingerprintFromAdbd;
    private long mToken;

    private SecureAdbRequestHolder() { }

    /**
     * Singleton.
     * @return The static instance of the holder.
     */
    static SecureAdbRequestHolder getInstance() {
        synchronized (sLock) {
            if (mInstance == null) {
                mInstance = new SecureAdbRequestHolder();
            }
            return mInstance;
        }
    }

    /**
     * Register a Secure ADB request coming from adbd.
     * @param key The public key string from adbd.
     * @param fingerprint The public key's fingerprint.
     * @return The generated token for this request.
     */
    long registerRequest(String key, String fingerprint) {
        synchronized (sLock) {
            mKeyFromAdbd = key;
            mFingerprintFromAdbd = fingerprint;
            // Any 64-bit value can come out, including negatives. Overwriting mToken means a token
            // handed out for an earlier request stops matching.
            mToken = mRandom.nextLong();
            return mToken;
        }
    }

    /**
     * Verify that the given key and fingerprint correspond to a request we've sent.
     * @return true if the given key and fingerprint match the most recent request.
     */
    boolean isMatchingResponse(String key, String fingerprint, long token) {
        synchronized (sLock) {
            // The null checks make every comparison false before the first registration, and also
            // when the request was registered with a null key or fingerprint.
            return mKeyFromAdbd != null && mKeyFromAdbd.equals(key)
                    && mFingerprintFromAdbd != null && mFingerprintFromAdbd.equals(fingerprint)
                    && mToken == token;
        }
    }
}
