package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite$Builder;

public final class SetupMessage$Builder extends GeneratedMessageLite$Builder implements SetupMessageOrBuilder {
  /**
   * The int is ignored; it lets dynamicMethod build one while the no-arg constructor stays
   * private.
   */
  public SetupMessage$Builder(int unused) {
    this();
  }

  private SetupMessage$Builder() {
    super(SetupMessage.DEFAULT_INSTANCE);
  }

  public final void setType(SetupMessage$Type value) {
    // Copy first: the builder starts on the shared default instance, which must not change.
    copyOnWrite();
    ((SetupMessage) instance).setTypeInternal(value);
  }
}
