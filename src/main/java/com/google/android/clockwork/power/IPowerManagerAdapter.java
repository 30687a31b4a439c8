package com.google.android.clockwork.power;

/** See PowerManagerAdapter and android.os.IPowerManager for the real API. */
public interface IPowerManagerAdapter {
  // Intentionally empty
}
