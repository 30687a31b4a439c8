/*
 * Day column adapter whose item count comes from mDays rather than the list size, so the shown
 * days can be cut short while the full list stays intact.
 */
package com.google.android.clockwork.settings.system;

import java.util.List;

class DatePickerPreference$DayAdapter extends DatePickerPreference$Adapter {

  /**
   * Starts at the list size and is later set to the length of the selected month.
   */
  public int mDays;

  @Override
  public final int getItemCount() {
    return mDays;
  }

  public DatePickerPreference$DayAdapter(CharSequence label, CharSequence contentDescription,
        List<CharSequence> elements) {
    super(label, contentDescription, elements);
    mDays = mElements.size();
  }
}
