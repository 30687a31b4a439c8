/*
 * Holds the profile state shared by the view model, listeners and upload tasks. It keeps LiveData
 * for gender, height and weight, the SharedPreferences that record each unit choice, and the
 * communicator and executor used for uploads and the first fetch. mIsFetchingProfile marks a fetch
 * in progress.
 */
package com.google.android.clockwork.settings.health;

import android.content.SharedPreferences;
import android.icu.util.LocaleData;
import android.icu.util.ULocale;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProfileModel {
  public MutableLiveData mGender;
  public MutableLiveData mHeight;
  public MutableLiveData mWeight;
  public SharedPreferences mSharedPreferences;
  public WhsCommunicator mCommunicator;
  public Executor mBackgroundExecutor;
  public boolean mUseMetricDefault;
  public AtomicBoolean mIsFetchingProfile;

  public boolean useMetricDefault() {
    return mUseMetricDefault;
  }

  public ProfileModel(
      SharedPreferences sharedPreferences,
      WhsCommunicator communicator,
      Executor backgroundExecutor,
      ULocale defaultLocale) {
    this.mIsFetchingProfile = new AtomicBoolean(false);
    this.mHeight = new MutableLiveData();
    this.mWeight = new MutableLiveData();
    this.mGender = new MutableLiveData();
    this.mSharedPreferences = sharedPreferences;
    this.mCommunicator = communicator;
    this.mBackgroundExecutor = backgroundExecutor;
    // Metric is the default for every measurement system except US, so UK and SI locales both give
    // true.
    this.mUseMetricDefault =
        !LocaleData.getMeasurementSystem(defaultLocale)
            .equals(LocaleData.MeasurementSystem.US);
  }

  /**
   * Leaves every field null or false, so no LiveData exists until one is assigned.
   */
  public ProfileModel() {}
}
