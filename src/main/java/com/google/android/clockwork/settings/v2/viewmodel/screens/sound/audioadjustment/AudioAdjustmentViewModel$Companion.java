/*
 * Companion for the audio adjustment view model; the public constructor ignores its int and calls
 * the private one.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment;

/** Companion object for AudioAdjustmentViewModel. */
public final class AudioAdjustmentViewModel$Companion {
  private AudioAdjustmentViewModel$Companion() {
  }

  public AudioAdjustmentViewModel$Companion(int unused) {
    this();
  }
}
