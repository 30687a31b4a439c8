/*
 * Tells the protobuf runtime whether a number is a valid Status$State: true only when forNumber
 * returns a constant, so 6 through 9 fail.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

final class Status$State$StateVerifier implements Internal.EnumVerifier {
  public static final Internal.EnumVerifier INSTANCE = new Status$State$StateVerifier();

  private Status$State$StateVerifier() {

  }

  @Override
  public final boolean isInRange(int number) {
    return Status$State.forNumber(number) != null;
  }
}
