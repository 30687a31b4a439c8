package com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput;

/**
 * Helper class to read information from {@link android.view.MotionEvent} objects that come from
 * rotary input devices.
 */
class RotaryInputEventReader {
  public float scaledScrollFactor;

  /**
   * scaledScrollFactor stays 0 until a caller assigns it.
   */
  public RotaryInputEventReader() {}
}
