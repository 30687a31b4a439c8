package com.google.android.clockwork.settings.health;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.TextViewFixUpLayoutInflater;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPickerColumn;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPickerColumnAdapter;

/**
 * This shows a contiguous integer range, one TextView per item.
 */
public class IntegerRangeColumnAdapter extends WearPickerColumnAdapter {

  public final boolean mIsForSingleColumnPicker;
  /**
   * This is a flag, not a value: any nonzero min makes the range start at 1; otherwise it starts
   * at 0. For example, (1, 9) gives 9 items and (0, 11) gives 12.
   */
  public final boolean mMin;
  public final int mMax;

  // Value whose text width is used to estimate the width of a single column picker.
  static final int SINGLE_COLUMN_WIDEST_SUPPORTED_VALUE = 2000;

  // Value whose text width is used to estimate the width of a column in a multi column picker.
  static final int MULTI_COLUMN_WIDEST_SUPPORTED_VALUE = 100;

  // Inclusive
  public IntegerRangeColumnAdapter(
          String unitAbbreviation, String contentDescription, int min, int max, boolean isForSingleColumnPicker) {
    super(unitAbbreviation, contentDescription);
    mIsForSingleColumnPicker = isForSingleColumnPicker;
    mMin = min != 0;
    mMax = max;
  }

  @Override
  public final int getItemCount() {
    // The count covers an inclusive range: max - start + 1.
    return mMax - (mMin ? 1 : 0) + 1;
  }

  /**
   * The returned number is only rendered to measure column width, never shown as an item.
   */
  public int getWidestValueForPickerWidth() {
    if (mIsForSingleColumnPicker) {
      // This is a single column picker — give lots of space.
      return SINGLE_COLUMN_WIDEST_SUPPORTED_VALUE;
    } else {
      // This is a multi column picker — give less space per column.
      return MULTI_COLUMN_WIDEST_SUPPORTED_VALUE;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
    View view =
        TextViewFixUpLayoutInflater.wrap(parent.getContext())
            .inflate(R.layout.picker_column_item, parent, false);
    return new IntegerViewHolder(view);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateWidestViewHolder(WearPickerColumn wearPickerColumn) {
    View view =
        TextViewFixUpLayoutInflater.wrap(wearPickerColumn.getContext())
            .inflate(R.layout.picker_column_item, wearPickerColumn, false);
    IntegerViewHolder integerViewHolder = new IntegerViewHolder(view);
    ((TextView) view).setText(Integer.toString(getWidestValueForPickerWidth()));
    return integerViewHolder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    IntegerViewHolder integerViewHolder = (IntegerViewHolder) viewHolder;
    TextView textView = (TextView) integerViewHolder.itemView;
    // The shown value is the range start plus position, matching getItemCount.
    textView.setText(Integer.toString((mMin ? 1 : 0) + position));
  }
}
