/*
 * Lets the protobuf runtime check whether a wire number is a known SetupMessage$Type: isInRange is
 * true exactly when forNumber finds a constant, so 8 passes and 9 fails.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.Internal;

final class SetupMessage$Type$TypeVerifier implements Internal.EnumVerifier {
  public static final Internal.EnumVerifier INSTANCE = new SetupMessage$Type$TypeVerifier();

  private SetupMessage$Type$TypeVerifier() {

  }

  @Override
  public final boolean isInRange(int number) {
    return SetupMessage$Type.forNumber(number) != null;
  }
}
