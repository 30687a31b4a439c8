/*
 * A Callable that only logs an invalid-locale error and returns null, the sole value a
 * Callable<Void> can return.
 */
package com.google.android.clockwork.setup;

import android.util.Log;

import java.util.concurrent.Callable;

/** Reports an attempt to set an invalid locale. */
class SetupLocaleHelper$ResetLocaleCallable implements Callable<Void> {
  private static final String TAG = "SetupLocaleHelper";

  @Override
  public final Void call() {
    Log.e(TAG, "Attempted to set an invalid locale");

    return null;
  }
}
