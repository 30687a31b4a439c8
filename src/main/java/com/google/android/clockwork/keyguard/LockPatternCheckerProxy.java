/*
 * Starts asynchronous password and pattern checks. Each method returns the running task so the
 * caller can cancel it, and results arrive through the given callback.
 */
package com.google.android.clockwork.keyguard;

import android.os.AsyncTask;

import com.android.internal.widget.LockPatternChecker;

import java.util.List;

interface LockPatternCheckerProxy {
    AsyncTask checkPassword(String password, int userId, LockPatternChecker.OnCheckCallback callback);

    AsyncTask checkPattern(List pattern, int userId, LockPatternChecker.OnCheckCallback callback);
}
