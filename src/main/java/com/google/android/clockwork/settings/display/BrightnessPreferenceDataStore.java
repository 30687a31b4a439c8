/*
 * Holds one snapshot of brightness mode, slider maximum and slider level.
 */
package com.google.android.clockwork.settings.display;

class BrightnessPreferenceDataStore {

    public boolean mIsAdaptive;
    public int mMaxBrightnessLevel;
    public int mBrightnessLevel;
}
