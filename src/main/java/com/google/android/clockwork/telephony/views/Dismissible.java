package com.google.android.clockwork.telephony.views;

/**
 * A UI that can be dismissed, such as the dialpad.
 */
public interface Dismissible {
    void dismiss();
}
