/*
 * Turns a height or weight value into the summary text of its preference and stores the value on
 * that preference. The byte given to the constructor picks the kind: 0 handles a Height with a
 * HeightPreference, and any other value handles a Weight with a WeightPreference. The preference
 * field must be set to the matching type before the first update arrives.
 */
package com.google.android.clockwork.settings.health;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

public final class PreferenceSummaryObserver implements Observer {
  private final byte classId;

  public WearPreference preference;

  public PreferenceSummaryObserver(byte classId) {
    this.classId = classId;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (classId) {
      case 0: {
        HeightPreference heightPreference = (HeightPreference) preference;
        Height height = (Height) obj;
        Context context = heightPreference.getContext();
        Height.HeightUnits heightUnits = height.mUnits;
        float centimeters = height.mCentimeters;
        if (heightUnits == Height.HeightUnits.FEET) {
          // Feet and inches, e.g. 175.3 cm gives round(69.0) / 12 = 5 feet and round(69.0) % 12 = 9
          // inches.
          heightPreference.setSummary(
              context.getString(
                  R.string.height_feet_inches_format,
                  Integer.valueOf(Math.round(centimeters / 2.54f) / 12),
                  Integer.valueOf(Math.round(centimeters / 2.54f) % 12)));
        } else {
          // The metric summary rounds up to whole centimeters, so 175.3 cm shows as 176.
          heightPreference.setSummary(
              context.getString(R.string.height_centimeters_format, Integer.valueOf((int) Math.ceil(centimeters))));
        }
        // Keeps the preference's own copy in step with the value its summary now shows.
        heightPreference.mHeight = height;
        break;
      }
      default: {
        WeightPreference weightPreference = (WeightPreference) preference;
        Weight weight = (Weight) obj;
        weightPreference.mWeight = weight;
        Context context = weightPreference.getContext();
        String string = context.getString(weight.mUnits.labelStringRes);
        // getValue gives floored kilograms or rounded pounds, and the label comes from the unit's
        // resource; for example, 70.9 kg in KILOGRAMS shows 70.
        weightPreference.setSummary(
            context.getString(R.string.weight_format_string, weight.getValue(), string));
        break;
      }
    }
  }
}
