package com.google.android.clockwork.telephony;

/**
 * The activity that hosts a DialpadFragment. DialpadFragment casts its activity to this type, so a
 * hosting activity must implement it.
 */
public interface DialpadHost {
    /**
     * The dialpad's action was taken: {@code number} is the number entered (possibly empty when the
     * dialpad allows it), or null when the action only closes an in-call dialpad.
     */
    void onDialPadEnd(String number);
}
