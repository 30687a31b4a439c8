/*
 * Lists the gender choices, each pairing a display string resource, an int value and a string
 * value; UNKNOWN has 0 in place of a resource id.
 */
package com.google.android.clockwork.settings.health;

import com.google.android.apps.wearable.settings.R;

enum Gender {
    UNKNOWN(0, 0, "unknown"),
    MALE(R.string.gender_male, 1, "male"),
    FEMALE(R.string.gender_female, 2, "female"),
    NON_BINARY(R.string.gender_non_binary, 3, "non_binary");

    public final int textToDisplayResId;
    public final String backingValue;
    public final int whsValue;

    private Gender(int textToDisplayResId, int whsValue, String backingValue) {
        this.textToDisplayResId = textToDisplayResId;
        this.backingValue = backingValue;
        this.whsValue = whsValue;
    }
}
