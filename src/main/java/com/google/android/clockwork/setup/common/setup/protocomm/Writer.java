/*
 * Declares a closeable writer whose write call forwards each message unchanged to doWrite.
 */
package com.google.android.clockwork.setup.common.setup.protocomm;

import com.google.android.clockwork.api.common.setup.SetupMessage;

import java.io.Closeable;

/** Writer interface. */
public interface Writer extends Closeable {

  default void write(SetupMessage msg){
    doWrite(msg);
  }
  void doWrite(SetupMessage msg);
}
