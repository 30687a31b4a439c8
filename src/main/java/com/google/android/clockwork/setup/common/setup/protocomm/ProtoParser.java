package com.google.android.clockwork.setup.common.setup.protocomm;

import com.google.android.clockwork.api.common.setup.SetupMessage;

import java.io.IOException;

/** Parses a {@link SetupMessage} from its serialized bytes. */
public interface ProtoParser {
  /**
   * Decodes one serialized SetupMessage from its raw bytes.
   */
  SetupMessage parse(byte[] bytes) throws IOException;
}
