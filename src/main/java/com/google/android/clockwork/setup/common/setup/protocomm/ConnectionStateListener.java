package com.google.android.clockwork.setup.common.setup.protocomm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Listener for connection state and error change events. */
public interface ConnectionStateListener {

  /** Gets called when the connection's state changes. */
  void onStateChanged(@State int state);

  /** Gets called when the connection results in an error. */
  void onError(@Error int error);

  /** Connection state. */
  @Retention(RetentionPolicy.SOURCE)
  @interface State {}

  /** Error. */
  @Retention(RetentionPolicy.SOURCE)
  @interface Error {}
}
