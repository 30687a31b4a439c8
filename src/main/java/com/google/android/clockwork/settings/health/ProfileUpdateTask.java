/*
 * Sends one profile field to the health service through the model's communicator, and is meant to
 * run on the model's background executor. The byte given to the constructor picks the field: 0
 * sends a Height, 1 a Gender and any other value a Weight. model and value must be set to the
 * matching types before run.
 */
package com.google.android.clockwork.settings.health;

import android.content.ContentValues;

public final class ProfileUpdateTask implements Runnable {
  private final byte classId;

  public ProfileModel model;
  public Object value;

  public ProfileUpdateTask(byte classId) {
    this.classId = classId;
  }

  @Override
  public final void run() {
    switch (classId) {
      case 0 -> {
        ProfileModel model = this.model;
        Height height = (Height) value;
        WhsCommunicator communicator = model.mCommunicator;
        communicator.getClass();
        // Height goes out in meters from centimeters rounded up to a whole number; for example,
        // 175.3 cm becomes 176 / 100 = 1.76.
        float heightInMeters = (int) Math.ceil(height.mCentimeters) / 100.0f;
        ContentValues values = new ContentValues(1);
        values.put("whs.PROFILE_INFO_HEIGHT_M_KEY", heightInMeters);
        communicator.sendProfileUpdate(values);
      }
      case 1 -> {
        ProfileModel model = this.model;
        Gender gender = (Gender) value;
        WhsCommunicator communicator = model.mCommunicator;
        communicator.getClass();
        ContentValues values = new ContentValues(1);
        // Gender is sent as its numeric whsValue, the same code that the fetch in ProfileViewModel
        // maps back to a Gender.
        values.put("whs.PROFILE_INFO_GENDER_KEY", gender.whsValue);
        communicator.sendProfileUpdate(values);
      }
      default -> {
        ProfileModel model = this.model;
        Weight weight = (Weight) value;
        WhsCommunicator communicator = model.mCommunicator;
        communicator.getClass();
        ContentValues values = new ContentValues(1);
        // Weight is always sent in kilograms, whatever unit is displayed.
        values.put("whs.PROFILE_INFO_WEIGHT_KGS_KEY", weight.mKilograms);
        communicator.sendProfileUpdate(values);
      }
    }
  }
}
