/*
 * Picker column adapter over a list of text items, each bound into a TextView inflated from
 * date_time_picker_text. Besides ordinary holders it builds a widest holder whose text is the
 * element that measures longest in the view's paint, so that holder's width matches the widest
 * item. The label and content description are passed on to WearPickerColumnAdapter.
 */
package com.google.android.clockwork.settings.system;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.TextViewFixUpLayoutInflater;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPickerColumn;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPickerColumnAdapter;

import java.util.List;

class DatePickerPreference$Adapter extends WearPickerColumnAdapter {

  /**
   * Item texts in column order. The list reference is stored as given, and its size is the default
   * item count.
   */
  public final List<CharSequence> mElements;

  @Override
  public int getItemCount() {
    return mElements.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateWidestViewHolder(
      WearPickerColumn parent) {
    LayoutInflater inflater = TextViewFixUpLayoutInflater.wrap(parent.getContext());
    DatePickerPreference$ColumnViewHolder holder =
        new DatePickerPreference$ColumnViewHolder(
            inflater.inflate(R.layout.date_time_picker_text, /* root= */ parent, false));
    // The layout's root view is the TextView itself, so itemView is cast directly.
    holder.mTextView = (TextView) holder.itemView;

    // Measures every element and keeps the text of the strictly widest one, so ties keep the
    // earlier element. For example, widths 10, 14, 14 leave the second element set. An empty list
    // leaves the text as inflated.
    float maxWidth = 0;
    TextPaint textPaint = holder.mTextView.getPaint();
    for (CharSequence element : mElements) {
      float width = textPaint.measureText(element, /* start= */ 0, /* end= */ element.length());
      if (width > maxWidth) {
        holder.mTextView.setText(element);
        maxWidth = width;
      }
    }

    return holder;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      int viewType, ViewGroup viewGroup) {
    LayoutInflater inflater = TextViewFixUpLayoutInflater.wrap(viewGroup.getContext());
    DatePickerPreference$ColumnViewHolder holder =
        new DatePickerPreference$ColumnViewHolder(
            inflater.inflate(R.layout.date_time_picker_text, viewGroup, false));
    holder.mTextView = (TextView) holder.itemView;
    return holder;
  }

  @Override
  public final void onBindViewHolder(
      RecyclerView.ViewHolder holder, int position) {
    // The position is used directly as an index into mElements, so it must be below the list size.
    CharSequence text = mElements.get(position);
    ((DatePickerPreference$ColumnViewHolder) holder).mTextView.setText(text);
  }

  public DatePickerPreference$Adapter(CharSequence label, CharSequence contentDescription,
      List<CharSequence> elements) {
    super(label, contentDescription);
    mElements = elements;
  }
}
