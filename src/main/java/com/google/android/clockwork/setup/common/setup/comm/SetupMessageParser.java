/*
 * Implements ProtoParser by decoding raw bytes into a SetupMessage; malformed input surfaces as
 * the IOException thrown by parseFrom.
 */
package com.google.android.clockwork.setup.common.setup.comm;

import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.setup.common.setup.protocomm.ProtoParser;

import java.io.IOException;

public class SetupMessageParser implements ProtoParser {
  @Override
  public final SetupMessage parse(byte[] bytes) throws IOException {
    return SetupMessage.parseFrom(bytes);
  }
}
