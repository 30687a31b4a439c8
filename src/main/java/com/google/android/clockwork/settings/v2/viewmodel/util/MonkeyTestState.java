package com.google.android.clockwork.settings.v2.viewmodel.util;

/** This class is for Monkey Test. */
public final class MonkeyTestState {

  /**
   * Sole instance; the private constructor prevents others and the class holds no state.
   */
  public static final MonkeyTestState INSTANCE = new MonkeyTestState();

  private MonkeyTestState() {}
}
