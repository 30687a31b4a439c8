/*
 * Declares a final class with only a private constructor, so it cannot be instantiated or
 * subclassed elsewhere.
 */
package com.google.android.clockwork.systemui;

public final class SystemUIContract {
    private SystemUIContract() {
    }
}
