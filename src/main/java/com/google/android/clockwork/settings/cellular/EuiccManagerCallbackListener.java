/*
 * Told when an eUICC operation started from the test util screen has reported its result.
 */
package com.google.android.clockwork.settings.cellular;

interface EuiccManagerCallbackListener {
    void onEuiccManagerFinished();
}
