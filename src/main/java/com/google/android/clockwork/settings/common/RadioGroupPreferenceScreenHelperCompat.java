package com.google.android.clockwork.settings.common;

import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

/**
 * Makes the {@link RadioButtonPreferenceCompat} rows of a preference group act as one radio group:
 * a click checks the clicked row, unchecks the others and tells the {@link
 * OnCheckedChangeListener}.
 */
public class RadioGroupPreferenceScreenHelperCompat implements RadioButtonPreferenceCompat$OnClickListener {

    /** Told which row became checked by a click. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioButtonPreferenceCompat preference);
    }

    public PreferenceGroup mBaseScreen;
    public OnCheckedChangeListener mListener;

    public RadioGroupPreferenceScreenHelperCompat(PreferenceGroup baseScreen) {
        mBaseScreen = baseScreen;
        for (int i = 0; i < baseScreen.getPreferenceCount(); i++) {
            Preference preference = baseScreen.getPreference(i);
            if (preference instanceof RadioButtonPreferenceCompat) {
                ((RadioButtonPreferenceCompat) preference).mListener = this;
            }
        }
    }

    public OnCheckedChangeListener getListener() {
        return mListener;
    }

    public void setListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onRadioButtonClicked(RadioButtonPreferenceCompat preference) {
        check(preference);
        if (mListener != null) {
            mListener.onCheckedChanged(preference);
        }
    }

    /** Checks {@code checked} and unchecks every other radio row of the group. */
    public void check(RadioButtonPreferenceCompat checked) {
        for (int i = 0; i < mBaseScreen.getPreferenceCount(); i++) {
            Preference preference = mBaseScreen.getPreference(i);
            if (preference instanceof RadioButtonPreferenceCompat) {
                ((RadioButtonPreferenceCompat) preference).setChecked(preference == checked);
            }
        }
    }

    /** Checks the row whose entry value is {@code value}; with no such row, all are unchecked. */
    public void checkByEntryValue(int value) {
        String entryValue = Integer.toString(value);
        RadioButtonPreferenceCompat match = null;
        for (int i = 0; i < mBaseScreen.getPreferenceCount(); i++) {
            Preference preference = mBaseScreen.getPreference(i);
            if (preference instanceof RadioButtonPreferenceCompat
                    && TextUtils.equals(((RadioButtonPreferenceCompat) preference).mEntryValue, entryValue)) {
                match = (RadioButtonPreferenceCompat) preference;
            }
        }
        check(match);
    }
}
