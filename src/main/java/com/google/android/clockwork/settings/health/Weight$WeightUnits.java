/*
 * Display units for weight. Each unit carries string resource ids for its short label, which
 * summaries use, and for its accessibility content description; the constructor takes the label
 * first.
 */
package com.google.android.clockwork.settings.health;

import com.google.android.apps.wearable.settings.R;

public enum Weight$WeightUnits {
    KILOGRAMS(R.string.weight_kilograms_unit_abbreviation, R.string.weight_kilograms_unit_contentDescription),
    POUNDS(R.string.weight_pounds_unit_abbreviation, R.string.weight_pounds_unit_contentDescription);

    public final int contentDescriptionStringRes;
    public final int labelStringRes;

    Weight$WeightUnits(int labelStringRes, int contentDescriptionStringRes) {
        this.labelStringRes = labelStringRes;
        this.contentDescriptionStringRes = contentDescriptionStringRes;
    }
}
