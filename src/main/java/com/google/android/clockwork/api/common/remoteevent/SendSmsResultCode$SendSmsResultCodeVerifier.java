/*
 * Tells protobuf whether an int is a known SendSmsResultCode number, counting it in range exactly
 * when SendSmsResultCode.forNumber returns a non-null constant.
 */
package com.google.android.clockwork.api.common.remoteevent;

import com.google.protobuf.Internal;

final class SendSmsResultCode$SendSmsResultCodeVerifier implements Internal.EnumVerifier {
    private SendSmsResultCode$SendSmsResultCodeVerifier() {
    }

    static {
        new SendSmsResultCode$SendSmsResultCodeVerifier();
    }

    @Override
    public final boolean isInRange(int i) {
        return SendSmsResultCode.forNumber(i) != null;
    }
}
