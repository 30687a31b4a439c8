/*
 * Writes two statsd atoms, setup status and heartbeat, each holding a step count, a step or
 * heartbeat value, and a fragment class name.
 */
package com.google.android.clockwork.setup;

import android.util.StatsEvent;
import android.util.StatsLog;

/** Wraps atom logging calls such as {@link StatsLog}. */
public class SetupWizardLogWrapper {

  private static final int SETUP_WIZARD_STATUS_REPORTED_ATOM_ID = 958;
  private static final int SETUP_WIZARD_HEARTBEAT_REPORTED_ATOM_ID = 959;

  public static SetupWizardLogWrapper sInstance;

  /**
   * Builds the instance lazily on first call. setInstance replaces it, and passing null makes the
   * next call build a fresh one. Both logging methods are static, so they never go through this
   * instance.
   */
  public static SetupWizardLogWrapper getInstance() {
    if (sInstance == null) {
      sInstance = new SetupWizardLogWrapper();
    }
    return sInstance;
  }

  public static void setInstance(SetupWizardLogWrapper setupWizardLogWrapper) {
    sInstance = setupWizardLogWrapper;
  }

  /** Reports the setup wizard status for the current step. */
  public static void logStatusReported(
      int totalStepsForDevice, int currentStep, String currentFragmentClassName) {
    // Fields are written positionally in this order: totalStepsForDevice, currentStep, class name.
    // Reordering the writes changes which field each value lands in.
    StatsEvent.Builder statsEvent = StatsEvent.newBuilder();
    statsEvent.setAtomId(SETUP_WIZARD_STATUS_REPORTED_ATOM_ID);
    statsEvent.writeInt(totalStepsForDevice);
    statsEvent.writeInt(currentStep);
    statsEvent.writeString(currentFragmentClassName);
    statsEvent.usePooledBuffer();
    StatsLog.write(statsEvent.build());
  }

  /** Reports a setup wizard heartbeat. */
  public static void logHeartbeatReported(
      int totalStepsForDevice, int heartbeat, String currentFragmentClassName) {
    StatsEvent.Builder statsEvent = StatsEvent.newBuilder();
    statsEvent.setAtomId(SETUP_WIZARD_HEARTBEAT_REPORTED_ATOM_ID);
    statsEvent.writeInt(totalStepsForDevice);
    statsEvent.writeInt(heartbeat);
    statsEvent.writeString(currentFragmentClassName);
    // The pooled buffer is requested before build(), so the event is built into it.
    statsEvent.usePooledBuffer();
    StatsLog.write(statsEvent.build());
  }
}
