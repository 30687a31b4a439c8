/*
 * Empty interface implemented by the lock-type policy checker.
 */
package com.google.android.clockwork.keyguard;

public interface LockTypeDisabledChecker {
}
