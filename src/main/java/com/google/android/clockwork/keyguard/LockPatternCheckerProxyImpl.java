/*
 * Starts the platform's asynchronous credential check for a user after wrapping the entered text
 * or pattern as a LockscreenCredential. The field must be set before either method is called.
 */
package com.google.android.clockwork.keyguard;

import android.os.AsyncTask;

import com.android.internal.widget.LockPatternChecker;
import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockscreenCredential;

import java.util.List;

public class LockPatternCheckerProxyImpl implements LockPatternCheckerProxy {
    public LockPatternUtils mLockPatternUtils;

    @Override // com.google.android.clockwork.keyguard.LockPatternCheckerProxy
    public final AsyncTask checkPassword(String password, int userId, LockPatternChecker.OnCheckCallback callback) {
        // If the user's credential type is 3 (LockPatternUtils.CREDENTIAL_TYPE_PIN), the text is
        // wrapped as a PIN; any other type wraps it as a password, so the check matches how the
        // credential was stored.
        return LockPatternChecker.checkCredential(this.mLockPatternUtils, this.mLockPatternUtils.getCredentialTypeForUser(userId) == 3 ? LockscreenCredential.createPin(password) : LockscreenCredential.createPassword(password), userId, callback);
    }

    @Override // com.google.android.clockwork.keyguard.LockPatternCheckerProxy
    public final AsyncTask checkPattern(List pattern, int userId, LockPatternChecker.OnCheckCallback callback) {
        return LockPatternChecker.checkCredential(this.mLockPatternUtils, LockscreenCredential.createPattern(pattern), userId, callback);
    }
}
