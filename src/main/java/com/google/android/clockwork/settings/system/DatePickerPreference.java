/*
 * Preference that, when clicked, opens a dialog with a date picker whose columns follow the
 * locale's medium date pattern. On confirm it writes the chosen date through
 * DateTimeSettingsHelper and refreshes the owning fragment. Column positions are recorded in the
 * index fields while the adapters are built, and both listeners depend on them. The day column
 * grows or shrinks when the month or year changes. The picker is preset to today, and an
 * instruction is announced when accessibility is enabled.
 */
package com.google.android.clockwork.settings.system;

import android.app.Dialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.wear.widget.SwipeDismissFrameLayout;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.clockwork.settings.RestrictedWearPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerPreference extends RestrictedWearPreference {

  /**
   * Positions of the fields within the picker, set from dateOrder. Year items are offsets from
   * 2000, month items are 0-based months, and day items are the day minus one.
   */
  public int mYearPickerIndex;
  public int mMonthPickerIndex;
  public int mDayPickerIndex;
  /**
   * Receives the confirmed date; while it is null, the action button does nothing and the dialog
   * stays open.
   */
  public DateTimeSettingsFragment mListener;
  public WearPicker mPicker;
  /**
   * Kept so the column-changed listener can change how many days are shown.
   */
  public DatePickerPreference$DayAdapter mDayAdapter;

  public DatePickerPreference(Context context) {
    super(context);
  }

  public DatePickerPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onClick() {
    final View contentView =
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.date_picker_dialog, null);

    final Dialog dialog = new Dialog(getContext(), R.style.Theme_Settings_WearMaterial);

    List<DatePickerPreference$Adapter> adapters = new ArrayList<>();
    java.text.DateFormat df = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM,
        getContext().getResources().getConfiguration().locale);
    // toPattern exists only on SimpleDateFormat, so any other format type is treated as
    // impossible.
    if (!(df instanceof SimpleDateFormat)) {
      throw new AssertionError("!(df instanceof SimpleDateFormat)");
    }
    String datePattern = ((SimpleDateFormat) df).toPattern();
    // Returns the date fields in pattern order, for example 'M', 'd', 'y' for a month-first
    // pattern, and the loop builds the columns in that order.
    char[] dateOrder = DateFormat.getDateFormatOrder(datePattern);

    for (int i = 0; i < dateOrder.length; i++) {
      char c = dateOrder[i];
      switch (c) {
        case 'd':
          CharSequence day = getContext().getString(R.string.picker_day);
          CharSequence dayLabel = getContext().getString(R.string.picker_day_contentDescription);
          Calendar calendar = Calendar.getInstance();
          List<CharSequence> dayValues = new ArrayList<>();
          // All 31 days are built up front, and the day adapter's count limits how many show. The
          // year and month passed to set do not matter, because only the day number is formatted.
          for (int j = 1; j <= 31; j++) {
            calendar.set(1970, 0, j);
            CharSequence dayValue = DateFormat.format("d", calendar);
            dayValues.add(dayValue);
          }

          mDayAdapter = new DatePickerPreference$DayAdapter(day, dayLabel, dayValues);
          adapters.add(mDayAdapter);
          mDayPickerIndex = i;
          break;
        case 'M':
          calendar = Calendar.getInstance();
          List<CharSequence> monthValues = new ArrayList<>();
          // Loops over the calendar's month indices, 0 to 11 for Gregorian, formatting each as two
          // digits, so index 0 gives "01". Day 1 keeps every month from rolling over.
          for (int j = calendar.getActualMinimum(Calendar.MONTH);
              j <= calendar.getActualMaximum(Calendar.MONTH); j++) {
            calendar.set(1, j, 1);
            CharSequence monthValue = DateFormat.format("MM", calendar);
            monthValues.add(monthValue);
          }
          CharSequence month = getContext().getString(R.string.picker_month);
          CharSequence monthLabel = getContext().getString(R.string.picker_month_contentDescription);
          adapters.add(new DatePickerPreference$Adapter(month, monthLabel, monthValues));
          mMonthPickerIndex = i;
          break;
        case 'y':
          calendar = Calendar.getInstance();
          List<CharSequence> yearValues = new ArrayList<>();
          // One hundred years, 2000 to 2099; item index i means year 2000 + i, and the listeners
          // rely on this mapping.
          for (int j = 2000; j <= 2099; j++) {
            calendar.set(j, 1 /* February */, 1);
            CharSequence yearValue = DateFormat.format("yyyy", calendar);
            yearValues.add(yearValue);
          }
          CharSequence year = getContext().getString(R.string.picker_year);
          CharSequence yearLabel = getContext().getString(R.string.picker_year_contentDescription);
          adapters.add(new DatePickerPreference$Adapter(year, yearLabel, yearValues));
          mYearPickerIndex = i;
          break;
      }
    }

    mPicker = (WearPicker) contentView.requireViewById(R.id.container);
    mPicker.setColumnAdapters(adapters);

    mPicker.onActionButtonClickListener = picker -> {
      if (mListener == null) {
        return;
      }
      // Reverses the index mappings: the year adds 2000, the month stays 0-based as Calendar
      // expects, and the day adds 1, so day index 0 becomes day 1.
      int year = mPicker.getPickerColumnItem(mYearPickerIndex) + 2000;
      int month = mPicker.getPickerColumnItem(mMonthPickerIndex); // 0-indexed
      int day = mPicker.getPickerColumnItem(mDayPickerIndex) + 1; // 1-indexed
      DateTimeSettingsFragment fragment = mListener;
      DateTimeSettingsHelper.setManualDate(Calendar.getInstance(), fragment.mTimeManager, year, month, day);
      DateTimeSettingsHelper.setDate(Calendar.getInstance(), fragment.mAlarmManager, year, month, day);
      // Runs after both writes so the fragment shows the new date.
      fragment.updateTimeAndDateDisplay();

      dialog.dismiss();
    };
    mPicker.onPickerColumnItemChangedListeners.add((column, index) -> {
      // Only a month or year change can change the month's length, so changes to the day column
      // are ignored.
      if (column == mMonthPickerIndex || column == mYearPickerIndex) {
        final Calendar calendar = Calendar.getInstance();
        int yearValue = mPicker.getPickerColumnItem(mYearPickerIndex) + 2000;
        int monthValue = mPicker.getPickerColumnItem(mMonthPickerIndex); // 0-indexed.
        // Day 1 keeps the calendar inside the chosen month, so getActualMaximum gives its length:
        // 29 for February in a leap year, 30 for April.
        calendar.set(yearValue, monthValue, 1 /* first day of month */);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day column item is 0-indexed, so the last valid item is maxDay - 1.
        if (mPicker.getPickerColumnItem(mDayPickerIndex) >= maxDay) {
          // The selection is clamped before the count changes, so it never rests on a removed day;
          // day index 30 becomes 29 when moving to April.
          mPicker.setPickerColumnItem(mDayPickerIndex, maxDay - 1);
        }
        // Only the difference is notified: going from 28 to 31 inserts 3 items at 28, and going
        // from 31 to 30 removes 1 at 30. mDays is updated afterwards because both ranges use the
        // old value.
        if (mDayAdapter.mDays < maxDay) {
          mDayAdapter.notifyItemRangeInserted(mDayAdapter.mDays, maxDay - mDayAdapter.mDays);
        } else if (mDayAdapter.mDays > maxDay) {
          mDayAdapter.notifyItemRangeRemoved(maxDay, mDayAdapter.mDays - maxDay);
        }
        mDayAdapter.mDays = maxDay;
      }
    });

    // Presets each column to today using the same index mappings that the listeners reverse.
    Calendar cal = Calendar.getInstance();
    int currentYear = cal.get(Calendar.YEAR);
    int currentMonth = cal.get(Calendar.MONTH);
    int currentDay = cal.get(Calendar.DAY_OF_MONTH);
    mPicker.setPickerColumnItem(mYearPickerIndex, currentYear - 2000);
    mPicker.setPickerColumnItem(mMonthPickerIndex, currentMonth);
    mPicker.setPickerColumnItem(mDayPickerIndex, currentDay - 1);

    dialog.setContentView(contentView);

    SwipeDismissFrameLayout dismissFrameLayout = contentView.findViewById(R.id.set_date_dismiss_layout);
    // A swipe hides the frame, then dismisses the dialog.
    dismissFrameLayout.addCallback(new SwipeDismissFrameLayout.Callback() {
      @Override
      public void onDismissed(SwipeDismissFrameLayout layout) {
        layout.setVisibility(View.GONE);
        dialog.dismiss();
      }
    });
    dialog.show();

    AccessibilityManager am =
        (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    // The set-date instruction is announced only when accessibility is enabled.
    if (am.isEnabled()) {
      AccessibilityEvent event =
          AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
      event.getText().add(getContext().getString(R.string.set_date_instruction));
      am.sendAccessibilityEvent(event);
    }
  }
}
