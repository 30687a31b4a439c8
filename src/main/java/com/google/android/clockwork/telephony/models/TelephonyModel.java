package com.google.android.clockwork.telephony.models;

import android.telephony.TelephonyManager;

/**
 * The TelephonyModel maintains the state of the current cellular telephony services.
 */
public class TelephonyModel {

  /**
   * DialpadFragment fills this from the telephony system service.
   */
  public TelephonyManager mTelephonyManager;

}
