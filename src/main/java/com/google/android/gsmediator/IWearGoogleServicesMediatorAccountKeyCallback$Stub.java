/*
 * Server-side binder handler for an account-key callback. Transaction 1 reads a success flag and a
 * byte array, requires that nothing else remains in the parcel, and logs the flag. Any other code
 * goes to Binder's default onTransact, and every throwable is passed up unchanged through rethrow.
 */
package com.google.android.gsmediator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.clockwork.setup.FastPairLogger;

public abstract class IWearGoogleServicesMediatorAccountKeyCallback$Stub extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        boolean success;
        boolean transact;
        // Only codes 1 through 16777215, the call range ending at IBinder.LAST_CALL_TRANSACTION,
        // must carry this interface token, so higher system codes skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.google.android.gsmediator.IWearGoogleServicesMediatorAccountKeyCallback");
        }
        try {
            if (code != 1) {
                transact = super.onTransact(code, data, reply, flags);
            } else {
                // Reads in the caller's write order: the boolean first, then a byte array that may
                // come back null.
                success = data.readBoolean();
                byte[] accountKeys = data.createByteArray();
                data.enforceNoDataAvail();
                FastPairLogger.logWithSubTag("FastPairConfiguration", "onGetAccountKeyDone = " + success);
                if (success && accountKeys != null) {
                    throw null;
                }
                FastPairLogger.logWithSubTag("FastPairConfiguration", "Failed to get account keys");
                throw null;
            }
            return transact;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this throws the original throwable as is; the RuntimeException return
        // type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
