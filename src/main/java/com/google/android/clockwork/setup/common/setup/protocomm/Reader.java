/*
 * Declares a closeable reader that starts reading with a controller-bound callback.
 */
package com.google.android.clockwork.setup.common.setup.protocomm;

import java.io.Closeable;

/** Reader interface. */
public interface Reader extends Closeable {

  /** Reader listener interface. */
  interface Callback {}

  void read(BaseController.ReaderCallback callback);
}
