package com.google.android.clockwork.settings.health;

/**
 * One type is attached to both the height and the weight preference; each instance carries the
 * shared view model.
 */
public final class ProfileViewModelListener
    implements HeightPreference$OnHeightChangedListener,
        WeightPreference$OnWeightChangedListener {
  public ProfileViewModel viewModel;
}
