/*
 * Maps a stored balance in [-1, 1] to a slider step from 0 to 8. Exactly -1, 0 and 1 give steps 0,
 * 4 and 8. Values in between fall into ranges whose boundary goes to the step farther from the
 * centre, so -0.7 gives 1 and 0.3 gives 6.
 */
package com.google.android.clockwork.settings.sound.audioadjustment;


public class MasterBalanceAndSliderValueMapper {

  public static int masterBalanceToSliderValue(float master_balance) {

    if (master_balance == -1.f) {
      return 0;
    }
    if (master_balance > -1.f && master_balance <= -0.7f) {
      return 1;
    }
    if (master_balance > -0.7f && master_balance <= -0.3f) {
      return 2;
    }
    if (master_balance > -0.3f && master_balance < 0.f) {
      return 3;
    }
    if (master_balance == 0.f) {
      return 4;
    }
    if (master_balance > 0.f && master_balance < 0.3f) {
      return 5;
    }
    if (master_balance >= 0.3f && master_balance < 0.7f) {
      return 6;
    }
    if (master_balance >= 0.7f && master_balance < 1.f) {
      return 7;
    }
    if (master_balance == 1.f) {
      return 8;
    }
    // Reached by values outside [-1, 1] and by NaN, for which every comparison above is false; the
    // caller then gets step 0.
    android.util.Log.e("MasterBalanceAndSliderValueMapper", "Bad value of Master balance setting : value should be in between the interval"
        + " [-1.f, 1.f]");
    return 0;
  }
}
