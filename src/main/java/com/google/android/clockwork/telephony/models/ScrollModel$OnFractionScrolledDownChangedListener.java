package com.google.android.clockwork.telephony.models;

/** Told each time the dialpad scrolls, with the new ScrollModel#getFractionScrolledDown. */
public interface ScrollModel$OnFractionScrolledDownChangedListener {
    void onFractionScrolledDownChanged(float fraction);
}
