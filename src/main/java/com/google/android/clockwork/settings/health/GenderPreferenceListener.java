/*
 * Links the gender list preference to the profile's gender LiveData in both directions. As an
 * Observer it copies a known gender into the list's summary and selected value. As a change
 * listener it maps the chosen string back to a Gender, posts it and queues a background upload.
 * The fragment field must be set before either callback runs.
 */
package com.google.android.clockwork.settings.health;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.preference.Preference;

public final class GenderPreferenceListener implements Preference.OnPreferenceChangeListener, Observer {
  public ProfileSettingsFragment fragment;
  
  @Override
  public void onChanged(Object obj) {
    Gender gender = (Gender)obj;
    // UNKNOWN leaves the list as it was, so an unmatched value never overwrites what is shown.
    if (gender != Gender.UNKNOWN) {
      fragment.mGenderList.setSummary(gender.textToDisplayResId);
      fragment.mGenderList.setValue(gender.backingValue);
    }
  }
  
  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    Gender gender;
    ProfileViewModel viewModel = fragment.mViewModel;
    String genderString = newValue.toString();
    viewModel.getClass();
    Gender[] values = Gender.values();
    int length = values.length;
    int i = 0;
    // Linear search by backingValue; a string matching no Gender falls through to UNKNOWN, which
    // is still posted and uploaded.
    while (true) {
      if (i >= length) {
        gender = Gender.UNKNOWN;
        break;
      } else {
        gender = values[i];
        if (gender.backingValue.equals(genderString)) {
          break;
        } else {
          i++;
        }
      }
    }
    ProfileModel profileModel = viewModel.mModel;
    profileModel.mGender.postValue(gender);
    ProfileUpdateTask updateTask = new ProfileUpdateTask((byte) 1);
    updateTask.model = profileModel;
    updateTask.value = gender;
    profileModel.mBackgroundExecutor.execute(updateTask);
    // Returning true lets the list preference keep the new value.
    return true;
  }
}
