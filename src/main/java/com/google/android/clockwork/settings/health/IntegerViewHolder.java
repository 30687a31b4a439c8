package com.google.android.clockwork.settings.health;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.ViewHolder} subclass used to display a single integer cell. The {@link
 * View} item this class holds is just a {@link android.widget.TextView} to simplify its handling.
 */
class IntegerViewHolder extends RecyclerView.ViewHolder {
  /**
   * The held view must be the TextView root of R.layout.picker_column_item, since onBindViewHolder
   * casts itemView to TextView.
   */
  public IntegerViewHolder(View view) {
    super(view);
  }
}
