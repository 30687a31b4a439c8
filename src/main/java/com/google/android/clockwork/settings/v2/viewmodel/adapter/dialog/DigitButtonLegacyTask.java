/*
 * Package-private Runnable with no fields, usable wherever a Runnable is expected.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

final class DigitButtonLegacyTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
