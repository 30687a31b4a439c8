package com.google.android.clockwork.settings.health;

/**
 * One type is attached to both the height and the weight preference; each instance carries the
 * shared view model.
 */
public final class ProfileViewModelListener
    implements HeightPreference.OnHeightChangedListener,
        WeightPreference$OnWeightChangedListener {
  public ProfileViewModel viewModel;

  /** Shows and uploads a height the user picked, and remembers its unit; an unchanged one is skipped. */
  @Override
  public void onHeightChanged(Height height) {
    if (height.equals(viewModel.mHeight.getValue())) {
      return;
    }
    ProfileModel model = viewModel.mModel;
    model.mHeight.postValue(height);
    model.mSharedPreferences.edit()
        .putBoolean("pref_health_profile_height_should_use_metric", height.mUnits == Height.HeightUnits.CENTIMETERS)
        .apply();
    ProfileUpdateTask task = new ProfileUpdateTask((byte) 0);
    task.model = model;
    task.value = height;
    model.mBackgroundExecutor.execute(task);
  }
}
