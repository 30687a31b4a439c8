/*
 * Builds the health profile screen from XML and wires its three preferences to the activity-scoped
 * ProfileViewModel. Height and weight each get a ProfileViewModelListener for user edits and a
 * PreferenceSummaryObserver for displayed values. Gender uses two GenderPreferenceListener
 * instances, one for each role. Observers are registered with the fragment as lifecycle owner, so
 * they stop receiving values once it is destroyed.
 */
package com.google.android.clockwork.settings.health;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearListPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

public class ProfileSettingsFragment extends SettingsPreferenceFragmentCompat {
  public ProfileViewModel mViewModel;
  public HeightPreference mHeightPref;
  public WeightPreference mWeightPref;
  public WearListPreference mGenderList;

  @Override
  public final void onCreatePreferences(Bundle bundle, String str) {
    this.useWearMaterialPreferences = true;
    // Scoping to the activity lets the view model and its one-time profile fetch outlive a
    // recreated fragment.
    this.mViewModel = (ProfileViewModel) new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
    this.useWearMaterialPreferences = true;
    // Preferences must be inflated before findPreference is called; findPreference returns null
    // for any key not present in this XML.
    addPreferencesFromResource(R.xml.prefs_health_profile);
    HeightPreference heightPreference = (HeightPreference) findPreference("pref_mainHealth_height");
    this.mHeightPref = heightPreference;
    ProfileViewModelListener heightListener = new ProfileViewModelListener();
    heightListener.viewModel = this.mViewModel;
    heightPreference.mListener = heightListener;
    // Type 0 selects the height branch of the observer.
    PreferenceSummaryObserver heightObserver = new PreferenceSummaryObserver((byte) 0);
    heightObserver.preference = this.mHeightPref;
    this.mViewModel.mHeight.observe(this, heightObserver);
    WeightPreference weightPreference = (WeightPreference) findPreference("pref_mainHealth_weight");
    this.mWeightPref = weightPreference;
    ProfileViewModelListener weightListener = new ProfileViewModelListener();
    weightListener.viewModel = this.mViewModel;
    weightPreference.mListener = weightListener;
    // Any nonzero type selects the weight branch.
    PreferenceSummaryObserver weightObserver = new PreferenceSummaryObserver((byte) 1);
    weightObserver.preference = this.mWeightPref;
    this.mViewModel.mWeight.observe(this, weightObserver);
    WearListPreference wearListPreference = (WearListPreference) findPreference("pref_mainHealth_gender");
    this.mGenderList = wearListPreference;
    GenderPreferenceListener genderChangeListener = new GenderPreferenceListener();
    genderChangeListener.fragment = this;
    wearListPreference.setOnPreferenceChangeListener(genderChangeListener);
    // A second instance acts as the LiveData observer; it also needs the fragment set, because it
    // reads mGenderList from it.
    GenderPreferenceListener genderObserver = new GenderPreferenceListener();
    genderObserver.fragment = this;
    this.mViewModel.mGender.observe(this, genderObserver);
  }
}
