/*
 * Holds the sorted timeout values and default index that ScreenTimeoutPreference.init computes.
 */
package com.google.android.clockwork.settings.display;

public class ScreenTimeoutPreferenceLogic {
    public int mDefaultEntryIndex;
    public int[] mTimeoutEntryValues;
}
