package com.google.android.clockwork.keyguard;

/** The data model for the content of a button. Can be either text or icon. */
public abstract class PinPadButtonModel {
    /**
     * All fields are public and start at the Java defaults: false, 0 and null.
     */
    public boolean mIsIcon;
    public int mIconResId;
    public int mPressedIconResId;
    public String mText;
}
