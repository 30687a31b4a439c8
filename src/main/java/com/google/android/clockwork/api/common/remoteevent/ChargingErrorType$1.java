/*
 * Holds nothing but a public no-argument constructor.
 */
package com.google.android.clockwork.api.common.remoteevent;

class ChargingErrorType$1 {
    public ChargingErrorType$1() {
    }
}
