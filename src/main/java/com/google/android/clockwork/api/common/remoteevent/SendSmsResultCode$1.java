/*
 * Empty class with no state, only a public no-argument constructor.
 */
package com.google.android.clockwork.api.common.remoteevent;

class SendSmsResultCode$1 {
    public SendSmsResultCode$1() {
    }
}
