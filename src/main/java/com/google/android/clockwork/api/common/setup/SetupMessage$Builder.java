/*
 * Mutable builder over SetupMessage that uses the protobuf lite builder. Every setter calls
 * copyOnWrite before forwarding to the same-named SetupMessage setter, which stores the field and
 * sets its presence bit. setType instead goes through setTypeInternal, which stores the enum's
 * number.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.protobuf.GeneratedMessageLite;

public final class SetupMessage$Builder extends GeneratedMessageLite.Builder<SetupMessage, SetupMessage$Builder> implements SetupMessageOrBuilder {
  /**
   * The int is ignored; SetupMessage.dynamicMethod passes 0 here when the runtime asks for a new
   * builder.
   */
  public SetupMessage$Builder(int unused) {
    this();
  }

  private SetupMessage$Builder() {
    super(SetupMessage.DEFAULT_INSTANCE);
  }

  public final void setType(SetupMessage$Type value) {
    copyOnWrite();
    ((SetupMessage) instance).setTypeInternal(value);
  }

  public final void setCommand(Command value) {
    copyOnWrite();
    ((SetupMessage) instance).setCommand(value);
  }

  public final void setEvent(Event value) {
    copyOnWrite();
    ((SetupMessage) instance).setEvent(value);
  }

  public final void setStatus(Status value) {
    copyOnWrite();
    ((SetupMessage) instance).setStatus(value);
  }

  public final void setInfo(SystemInfo value) {
    // SetupMessage.setInfo calls getClass on the value, so a null argument throws
    // NullPointerException; setConnectionInfo behaves the same way.
    copyOnWrite();
    ((SetupMessage) instance).setInfo(value);
  }

  public final void setCompanionTime(CompanionTime value) {
    copyOnWrite();
    ((SetupMessage) instance).setCompanionTime(value);
  }

  public final void setConnectionInfo(ConnectionInfo value) {
    copyOnWrite();
    ((SetupMessage) instance).setConnectionInfo(value);
  }
}
