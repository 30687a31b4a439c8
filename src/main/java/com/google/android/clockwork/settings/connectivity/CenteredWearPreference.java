/*
 * Shows a wear preference using a custom layout whose root chip button renders its primary text
 * centered.
 */
package com.google.android.clockwork.settings.connectivity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

/** A wear preference with center-aligned text */
public class CenteredWearPreference extends WearPreference {
  public CenteredWearPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutResource(R.layout.centered_wear_preference);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    // The layout set in the constructor must have a WearChipButton as its root view; any other
    // root makes this cast fail.
    WearChipButton primaryButton = (WearChipButton) holder.itemView;
    primaryButton.setPrimaryTextHorizontalPosition(WearChipButton.TextHorizontalPos.CENTER);
  }
}
