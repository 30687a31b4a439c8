/*
 * A checkbox preference that adds a second binding pass: after the superclass binds the row, a
 * WearPreferenceViewBinder adjusts the same view holder. The binder can be replaced, and the new
 * one applies from the next bind.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

/** WearCheckBoxPreference for Preference Wear Material Components */
public class WearCheckBoxPreference extends CheckBoxPreference {

  public WearPreferenceViewBinder viewBinder = new WearPreferenceViewBinder(this);

  public WearCheckBoxPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // Runs after the superclass binding so the binder works on views that are already populated.
    viewBinder.onBindViewHolder(holder);
  }

  public void setViewBinder(@NonNull WearPreferenceViewBinder viewBinder) {
    this.viewBinder = viewBinder;
  }
}
