/*
 * Holds the state that RotaryInputScrollEndRunner reads to snap the list after a scroll ends,
 * including the enabled flag and the last-input-was-rotary flag.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.google.android.clockwork.common.wearable.wearmaterial.list.FadingWearableRecyclerView;

public class RotaryInputLinearSnapHelper {
  public LinearSnapHelper linearSnapHelper;
  public RotaryInputScrollEndRunner rotaryInputScrollEndRunner;
  public FadingWearableRecyclerView recyclerView;
  public boolean isLastInputRotary;
  public boolean snappingEnabled;
}
