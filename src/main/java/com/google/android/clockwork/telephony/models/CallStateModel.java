package com.google.android.clockwork.telephony.models;

import androidx.annotation.DrawableRes;

/**
 * The CallStateModel provides the state of the current call.
 *
 * This basically contains a list of flags and state that are passed between the calling
 * Activity and the Fragment.
 */
public class CallStateModel {

  /**
   * DialpadFragment sets 1 for a return call and 0 otherwise.
   */
  @CallStateModel$CallMode public int mCallMode;

  public boolean mEmergencyCall;

  @DrawableRes public int mCustomActionIconResId;

  public boolean mAllowEmpty;

}
