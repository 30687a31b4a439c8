package com.google.android.clockwork.setup.common.setup.comm;

import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.setup.common.setup.protocomm.ProtoParser;

public class SetupMessageParser implements ProtoParser {
  @Override
  public final SetupMessage parse(byte[] bytes) {
    // Parse failures from SetupMessage.parseFrom propagate to the caller; nothing is caught here.
    return SetupMessage.parseFrom(bytes);
  }
}
