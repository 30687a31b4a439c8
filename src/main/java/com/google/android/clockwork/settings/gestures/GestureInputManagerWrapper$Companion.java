/*
 * Supplies the GestureInputManagerWrapper used by gesture settings. A wrapper installed for tests
 * takes priority; otherwise a new GestureInputManagerWrapperImpl is bound to the wear SDK's
 * GestureInputManager for the given context.
 */
package com.google.android.clockwork.settings.gestures;

import android.content.Context;

import com.google.wear.Sdk;
import com.google.wear.input.GestureInputManager;

import java.lang.invoke.VarHandle;

public final class GestureInputManagerWrapper$Companion {

  private GestureInputManagerWrapper$Companion() {
    super();
  }

  public GestureInputManagerWrapper$Companion(int unused) {
    this();
  }

  /** Returns the test wrapper if one is set, otherwise a new wrapper around the wear manager. */
  public static GestureInputManagerWrapper getWrapper(Context context) {
    GestureInputManagerWrapper wrapper = GestureInputManagerWrapper._wrapperForTesting;
    if (wrapper == null) {
      // Nothing is cached here, so each call without a test wrapper builds and binds a new
      // implementation.
      GestureInputManagerWrapperImpl impl = new GestureInputManagerWrapperImpl();
      wrapper = impl;
      impl.gestureInputManager =
          (GestureInputManager) Sdk.getWearManager(context, GestureInputManager.class);
      // The store-store fence keeps the manager field write ordered before any later store that
      // publishes the wrapper.
      VarHandle.storeStoreFence();
    }
    return wrapper;
  }

  /**
   * Writes the static field that getWrapper reads; passing null restores the SDK-backed path.
   */
  public final void setWrapperForTesting(GestureInputManagerWrapper wrapper) {
    GestureInputManagerWrapper._wrapperForTesting = wrapper;
  }
}
