package com.google.android.clockwork.settings.health;

/** Holds the result of querying Health Services for a user profile. */
class WhsCommunicator$QueryProfileResult {

  public final Height mHeight;
  public final Weight mWeight;
  public final Gender mGender;
  public final Exception mException;

  /**
   * Values are stored as passed, unchecked; the exception and the profile fields are independent.
   */
  public WhsCommunicator$QueryProfileResult(
      Height height, Weight weight, Gender gender, Exception e) {
    mHeight = height;
    mWeight = weight;
    mGender = gender;
    mException = e;
  }
}
