/*
 * Holds one picker item view; the adapter assigns mTextView after construction, because the
 * TextView is the inflated root view.
 */
package com.google.android.clockwork.settings.system;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class DatePickerPreference$ColumnViewHolder extends RecyclerView.ViewHolder {
  public TextView mTextView;

  public DatePickerPreference$ColumnViewHolder(View view) {
    super(view);
  }
}
